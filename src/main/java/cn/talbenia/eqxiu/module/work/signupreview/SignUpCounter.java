/*
 * Holds a boxed sign-up count that starts at zero and is changed only through its setter.
 */
package cn.talbenia.eqxiu.module.work.signupreview;

public final class SignUpCounter {
    private Integer count = 0;

    public final void setCount(Integer count) {
        this.count = count;
    }
}

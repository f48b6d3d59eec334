/*
 * Sets the listener's view back to the listener's stored x. It is meant to run through
 * runOnUiThread.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

class PositionResetRunnable implements Runnable {
    final PositionResetListener listener;

    PositionResetRunnable(PositionResetListener listener) {
        this.listener = listener;
    }
    @Override
    public void run(){
        listener.view.setX(listener.x);
    }
}

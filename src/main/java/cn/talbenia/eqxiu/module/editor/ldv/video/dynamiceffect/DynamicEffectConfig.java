/*
 * Singleton that records the chosen effect type and index, both 0 until set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect;

public final class DynamicEffectConfig {
    public static final DynamicEffectConfig INSTANCE = new DynamicEffectConfig();
    private DynamicEffectConfig() {
    }
    /**
     * Both fields are static, so every use of INSTANCE shares them for the life of the process.
     */
    private static int effectType = 0;
    private static int effectIndex = 0;

    public final void setEffectType(int type) {
        effectType = type;
    }

    public final void setEffectIndex(int index) {
        effectIndex = index;
    }
}

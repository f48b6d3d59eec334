package sampleres;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_sample_module_entrance = R.layout.activity_sample_module_entrance;
}

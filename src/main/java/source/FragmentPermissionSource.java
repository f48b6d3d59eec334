package source;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Checks and asks for permissions from a fragment.
 */
public class FragmentPermissionSource extends PermissionSource {

    private final Fragment fragment;

    public FragmentPermissionSource(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public void request(String[] permissions, Runnable done) {
        requestWith(fragment.getChildFragmentManager(), permissions, done);
    }

    @Override
    public void startSettings(int requestCode) {
        fragment.startActivityForResult(settingsIntent(fragment.requireContext()), requestCode);
    }
}

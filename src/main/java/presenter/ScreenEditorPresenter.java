package presenter;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import api.ApiRepository;
import app.net.JsonCallback;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;

/**
 * Presenter of the screen editor: saves an element to the user's favourites.
 */
public class ScreenEditorPresenter extends BasePresenter<IBaseView, ApiRepository> {

    @Override
    protected ApiRepository createModel() {
        return new ApiRepository();
    }

    /**
     * Saves the element as a favourite of the kind ("1" picture, "2" text) with its uploaded
     * cover image.
     */
    public void saveFavorite(String type, String cover, String elementJson) {
        model.saveWork(type, cover, elementJson, new JsonCallback(this) {
            @Override
            protected void onSuccess(@NonNull JSONObject response) {
            }
        });
    }
}

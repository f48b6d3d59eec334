/*
 * Keeps the signed-in account and a separate switch-account identity in a lazily created
 * singleton, backed by CacheStore and PreferenceUtils so the values outlive the object.
 * loadAccountInfo drives the network side. requestAccountInfo fetches the user through
 * AccountRepository and, on success, stores it with setCurrentAccount and optionally
 * switchAccount. fetchBindPhone caches the bound-phone state, and bindPushToken later sends the
 * push token with the account id. Getters read through getCurrentAccount, which reloads the cached
 * JSON when the field is empty and otherwise returns an empty placeholder, so they return defaults
 * instead of throwing when nobody is signed in.
 */
package account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.account.domain.AccountMapBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import app.common.view.AccountView;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.util.CacheStore;
import app.util.PreferenceUtils;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountManager {
    private AccountRepository repository = new AccountRepository();
    /**
     * Null until it is set, or until getCurrentAccount loads it from the "current_account" cache;
     * logout sets it back to null.
     */
    private Account currentAccount;
    private Account switchAccount;
    /**
     * Mirrors the "switchId" preference; getSwitchIdValue reloads it from there when it is empty.
     */
    private String switchId;
    private String switchLoginName;
    private String switchName;
    private String switchNick;
    /**
     * Held only in memory here; bindPushToken reads its token from the permanent "jg_rigisterid"
     * preference instead.
     */
    public String registrationId;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed manager.
     */
    private static volatile AccountManager instance;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public boolean isEnterpriseUser() {
        // getCurrentAccount never returns null, so with no account this compares the placeholder's
        // user type with 209.
        return getCurrentAccount() != null && getCurrentAccount().getUserType() == 209;
    }

    public void fetchBindPhone() {
        ApiClient.getService(AccountApi.class).checkBindPhone().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    // Only an HTTP 200 is handled. A null body throws before any write. A missing
                    // "map" object or "relatedPhone" key throws after the boolean is cached, so
                    // only the phone number stays stale; the exception is just printed.
                    if (response.code() == 200) {
                        JSONObject result = response.body();
                        CacheStore.putBoolean("is_bind_or_relation_phone", result.optBoolean("obj", false));
                        JSONObject mapResult = result.optJSONObject("map");
                        // bindPhone wins unless it is empty or the literal text "null"; in either
                        // of those cases relatedPhone is stored, so bindPhone "" falls through to
                        // relatedPhone.
                        if (!TextUtils.isEmpty(mapResult.optString("bindPhone")) && !"null".equals(mapResult.optString("bindPhone"))) {
                            CacheStore.putString("bind_or_relation_phone_num", mapResult.getString("bindPhone"));
                        } else {
                            CacheStore.putString("bind_or_relation_phone_num", mapResult.getString("relatedPhone"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport failures leave both cached values as they were.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    public void loadAccountInfo() {
        // Passing setSwitch as true makes the fetched account the switch account as well.
        requestAccountInfo(null, true);
        fetchBindPhone();
        // bindPushToken reads the current account id, which the asynchronous request above sets
        // only when it succeeds. The 10000 ms delay runs the bind later; if no account is known by
        // then, the placeholder id "" is sent.
        ViewUtils.runDelayed(10000L, new Runnable() {
            @Override
            public void run() {
                bindPushToken();
            }
        });
        Logger.info("loadAccountInfo");
    }

    private void bindPushToken() {
        try {
            String accountId = getInstance().getCurrentAccount().getId();
            // The token comes from the permanent preference, defaulting to "", not from the
            // registrationId field.
            final String token = PreferenceUtils.getPermanentString("jg_rigisterid", "");
            Map<String, String> params = new HashMap<>(2);
            params.put("token", token);
            params.put("userId", accountId);
            this.repository.savePushToken(params, new JsonCallback(null) {

                @Override
                protected void onError(@Nullable Response<JSONObject> response) {
                    super.onError(response);
                    Logger.debugTagged("PushToken", "BindFail");
                }

                @Override
                protected void onSuccess(@NonNull JSONObject result) {
                    Logger.debugTagged("PushToken", "BindSucceed");
                    Logger.debugTagged("PushToken", token);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setCurrentAccount(Account account) {
        currentAccount = account;
        // Writes through to the cache so that getCurrentAccount can restore the account after the
        // field is lost, for example in a new process.
        CacheStore.putString("current_account", JsonUtils.toJson(account));
    }

    /**
     * Passing null writes "" under "switchId" and leaves the other switch fields as they were.
     * setSwitchId below also writes to the "switchId" key and runs last, so the stored
     * value ends as the account id, not the JSON.
     */
    public void switchAccount(Account switchAccount) {
        this.switchAccount = switchAccount;
        if (switchAccount == null) {
            PreferenceUtils.putCommString("switchId", "");
            return;
        }
        PreferenceUtils.putCommString("switchId", JsonUtils.toJson(switchAccount));
        setSwitchNick(this.switchAccount.getNick());
        setSwitchName(this.switchAccount.getName());
        setSwitchLoginName(this.switchAccount.getLoginName());
        setSwitchId(this.switchAccount.getId());
    }

    /**
     * Each setter writes null into its preference key as well as into the field.
     */
    private void clearSwitchInfo() {
        setSwitchId(null);
        setSwitchLoginName(null);
        setSwitchName(null);
        setSwitchNick(null);
        setSwitchNick(null);
    }

    public void setSwitchId(String switchId) {
        this.switchId = switchId;
        PreferenceUtils.putCommString("switchId", switchId);
    }

    public void setSwitchLoginName(String switchLoginName) {
        this.switchLoginName = switchLoginName;
        PreferenceUtils.putCommString("switchLoginName", switchLoginName);
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
        PreferenceUtils.putCommString("switchName", switchName);
    }

    public void setSwitchNick(String switchNick) {
        this.switchNick = switchNick;
        PreferenceUtils.putCommString("switchNick", switchNick);
    }

    /**
     * Afterwards currentAccount is null, so isLoggedIn returns false, and every switch preference
     * key is overwritten with null.
     */
    public void logout() {
        clearCurrentAccount();
        clearSwitchInfo();
    }

    /**
     * Returns "" instead of null when there is no account or no company id; getCompanyName follows
     * the same pattern.
     */
    public String getCompanyId() {
        String companyId = "";
        Account account = getCurrentAccount();
        if (account != null) {
            String id = getCurrentAccount().getCompanyId();
            if (!TextUtils.isEmpty(id)) {
                companyId = id;
            }
        }
        return companyId;
    }

    public String getCompanyName() {
        String companyName = "";
        Account account = getCurrentAccount();
        if (account != null) {
            String name = getCurrentAccount().getCompanyName();
            if (!TextUtils.isEmpty(name)) {
                companyName = name;
            }
        }
        return companyName;
    }

    public Account getCurrentAccount() {
        // Lazy reload: while nothing usable is cached, every call parses the cache again and
        // builds a fresh placeholder.
        if (currentAccount == null) {
            currentAccount = JsonUtils.fromJson(CacheStore.getString("current_account"), Account.class);
        }
        Account account = currentAccount;
        if (account == null) {
            // empty placeholder account, not kept in the field
            account = new Account();
            account.setId("");
        }
        return account;
    }

    public String getHeadImg() {
        if (getCurrentAccount() != null) {
            return getCurrentAccount().getHeadImg();
        }
        return null;
    }

    public String getAccountId() {
        if (getCurrentAccount() != null) {
            return getCurrentAccount().getId();
        }
        return null;
    }

    public String getAccountName() {
        String name = "";
        Account account = getCurrentAccount();
        if (account != null) {
            String nickName = getCurrentAccount().getName();
            if (!TextUtils.isEmpty(nickName)) {
                name = nickName;
            }
        }
        return name;
    }

    public String getPhone() {
        if (getCurrentAccount() != null) {
            return getCurrentAccount().getPhone();
        }
        return null;
    }

    /**
     * Falls back to the string "0"; getExpiryDate reads the same value as epoch milliseconds.
     */
    public String getExpiryTime() {
        if (getCurrentAccount() != null) {
            String expiryTime = getCurrentAccount().getExpiryTime();
            if (!TextUtils.isEmpty(expiryTime)) {
                return expiryTime;
            }
        }
        return "0";
    }

    /**
     * Parses the raw expiry time as epoch milliseconds and formats it in the default time zone, so
     * "86400000" gives 1970-01-02 in UTC. A non-numeric value is logged and "" is returned, as it
     * is for a missing value (getExpiryTime gives "0" instead).
     */
    public String getExpiryDate() {
        if (getCurrentAccount() != null) {
            String expiryTime = getCurrentAccount().getExpiryTime();
            if (!TextUtils.isEmpty(expiryTime)) {
                try {
                    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(expiryTime)));
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        return "";
    }

    public int getExpiryDays() {
        if (getCurrentAccount() != null) {
            return getCurrentAccount().getExpiryDays();
        }
        return 0;
    }

    public String getSalt() {
        if (getCurrentAccount() != null) {
            return getCurrentAccount().getSalt();
        }
        return null;
    }

    /**
     * An empty field triggers a read of the "switchId" preference with "" as the default; a
     * non-empty field is returned without touching preferences.
     */
    public String getSwitchIdValue() {
        if (TextUtils.isEmpty(switchId)) {
            switchId = PreferenceUtils.getCommString("switchId", "");
        }
        return switchId;
    }

    public String getSwitchId() {
        return getSwitchIdValue();
    }

    /**
     * Reads the flag that fetchBindPhone caches; any exception from the cache read is logged and
     * reported as false.
     */
    public boolean isBindOrRelationPhone() {
        try {
            return CacheStore.getBoolean("is_bind_or_relation_phone");
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public boolean isNormalUser() {
        return getCurrentAccount() != null && getCurrentAccount().getUserType() == 101;
    }

    public boolean isAgencyUser() {
        return getCurrentAccount() != null && getCurrentAccount().getUserType() == 309;
    }

    private void clearCurrentAccount() {
        setCurrentAccount(null);
    }

    public boolean isLoggedIn() {
        // Checks the field directly, without the cache reload in getCurrentAccount. It reports
        // false until something has set or loaded the account, even when one is cached.
        return currentAccount != null && !TextUtils.isEmpty(currentAccount.getId());
    }

    /**
     * The view, if given, gets onAccountLoadFailed when the body code is not 200, when the account
     * part parses to null, or on any exception; onError does the same after the base handling.
     */
    public void requestAccountInfo(final AccountView view, final boolean setSwitch) {
        this.repository.getUserInfo(new JsonCallback(null) {
            @Override
            protected void onSuccess(JSONObject result) {
                try {
                    if (result.getInt("code") != 200) {
                        if (view != null) {
                            view.onAccountLoadFailed();
                        }
                        return;
                    }
                    String account = result.getString("obj");
                    String map = result.getString("map");
                    Account data = JsonUtils.fromJson(account, Account.class);
                    AccountMapBean beanExtra = JsonUtils.fromJson(map, AccountMapBean.class);
                    // The map extras are saved before the account check, so they are kept even
                    // when the account part fails to parse; isRenewing later reads
                    // "renewal_status".
                    if (beanExtra != null) {
                        PreferenceUtils.putCommInt("renewal_status", beanExtra.getRenewalStatus());
                        PreferenceUtils.putCommInt("total_fee", beanExtra.getTotalFee());
                        PreferenceUtils.putCommInt("poster_free_count", beanExtra.getPosterFreeDownCount());
                        PreferenceUtils.putCommString("account_Map_Bean", JsonUtils.toJson(beanExtra));
                    }
                    if (data == null) {
                        if (view != null) {
                            view.onAccountLoadFailed();
                        }
                        return;
                    }
                    // Goes through getInstance, which is this same singleton, so the account is
                    // cached before the optional switch and the view callback.
                    AccountManager.getInstance().setCurrentAccount(data);
                    if (setSwitch) {
                        AccountManager.getInstance().switchAccount(data);
                    }
                    if (view != null) {
                        view.onAccountLoaded(data);
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onAccountLoadFailed();
                    }
                }
            }

            @Override
            protected void onError(Response<JSONObject> response) {
                super.onError(response);
                if (view != null) {
                    view.onAccountLoadFailed();
                }
            }
        });
    }

    public void fetchAccountInfo(boolean setSwitch, AccountView view) {
        requestAccountInfo(view, setSwitch);
    }

    /**
     * Defaults setSwitch to false, leaving the switch account untouched.
     */
    public void fetchAccountInfo(AccountView view) {
        requestAccountInfo(view, false);
    }

    public String getAvatarUrl() {
        String avatarUrl = getHeadImg();
        if (StringUtils.isEmpty(avatarUrl)) {
            return "";
        }
        // Addresses that contain "qlogo" are returned as they are; any other non-empty value goes
        // through PictureUtil.toFullUrl.
        if (!avatarUrl.contains("qlogo")) {
            avatarUrl = PictureUtil.toFullUrl(avatarUrl);
        }
        return avatarUrl;
    }

    public int getRemainingDays() {
        return getExpiryDays();
    }

    public boolean isRenewing() {
        // True only when requestAccountInfo last stored renewal status 1; before any fetch, the
        // default of 0 gives false.
        return PreferenceUtils.getCommInt("renewal_status", 0) == 1;
    }
}

/*
 * Builds a new music greeting card or edits an existing one: three text fields (receiver, sender,
 * message), an optional voice recording, and a preview launch. The launch extra "type" 0 starts a
 * new card for the topic in the intent, and any other value reloads the card stored in a Scene's
 * PropMap. The presenter loads the topic detail, which fills in the field titles and the list of
 * suggested wishes. CustomEditText count callbacks and KeyboardPanel events keep the counters, the
 * create button and the wish panel in step. Edits collect in the shared cardInfo, which the create
 * button hands to ShakePreviewActivity; recordings are uploaded and their path is stored there,
 * and playback uses one MediaPlayer at a time.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.card;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import musiccard.R;
import app.net.ServerUrls;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.topic.TopicDetailPresenter;
import app.topic.TopicDetailView;
import app.h5.TemplatePresenter;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.ThreadPool;
import app.util.ViewUtils;
import adapter.ViewHolder;
import adapter.ViewHolderAdapter;
import cache.AppDataCache;
import account.PermissionDialogHelper;
import permission.request.PermissionHelper;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.base.widget.CustomEditText;
import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.Music;
import cn.talbenia.eqxiu.lib.common.domain.PropMap;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.TopicDetailBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.module.stable.musiccard.card.record.CardRecordDialogFragment;
import cn.talbenia.eqxiu.module.stable.musiccard.preview.ShakePreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.List;

/**
 * 创建音乐贺卡页面
 */
@Route(path = "/stable/create/card")
public class CreateCardActivity extends BaseActivity<TopicDetailPresenter> implements TopicDetailView,
        View.OnClickListener, CustomEditText.GetTextCountInterface, KeyboardPanel.OnKeyboardListener {

    KeyboardPanel keyboardPanel;
    Button createButton;
    ImageView backButton;
    TextView toWhoCounter;
    TextView fromWhoCounter;
    TextView contentCounter;
    CustomEditText toWhoEdit;
    CustomEditText fromWhoEdit;
    CustomEditText contentEdit;
    ImageView keyboardToggle;
    RelativeLayout keyboardHeadLayout;
    ListView wishListView;
    ImageView clearContentButton;
    TextView finishButton;
    TextView receiverTitle;
    TextView senderTitle;
    TextView contentTitle;
    TextView blessingText;
    ImageView blessingIcon;
    TextView nextView;
    SegmentTabLayout receiverTabs;
    TextView toWhoLabel;
    ImageView addRecordButton;
    LinearLayout recordContainer;
    ImageView removeRecordButton;
    ImageView playRecordIcon;
    RelativeLayout playRecordContainer;
    TextView recordLengthText;
    LinearLayout rootLayout;

    /**
     * Titles for receiverTabs: position 0 shows the receiver text field, and position 1 hides it
     * and shows toWhoLabel instead.
     */
    private String[] tabTitles = {"手动填写", "微信获取"};
    private String receiverName;
    private String senderName;
    private String contentText;
    /**
     * Last height reported by keyboardPop; showWishList sets the wish list's height to this value.
     */
    private int keyboardHeight;
    /**
     * Recording duration; it is shown with a '' suffix and scales the width of the playback bar.
     */
    private int audioLength;
    private String audioName;
    /**
     * Server-side path of the uploaded recording, resolved against ServerUrls.assetUrl when there
     * is no local audioUrl.
     */
    private String audioPath;
    private String audioId;
    private String topicName;
    /**
     * Local path of a recording made in this session; preparePlayer plays it in preference to
     * audioPath.
     */
    private String audioUrl;
    /**
     * True from startPlayback until stopPlayback; togglePlayRecord and the delete dialog branch on
     * it.
     */
    private boolean isPlaying;
    /**
     * Whether the blessing button is highlighted; keyboardClose keeps the wish list open only
     * while this is true.
     */
    private boolean blessingSelected;
    /**
     * Card data being built; for a new card it is created in initData, for an edit it is the
     * scene's own object, and it goes to the preview as "card_content". It can be null when an
     * edited scene has no card info, and then every write to it is skipped.
     */
    private PropMap.CardInfo cardInfo;
    private String topicId;
    /**
     * Suggested wish texts from the topic detail; null until showTopicDetail runs.
     */
    private List<TopicDetailBean.Doc> docs;
    private MediaPlayer mediaPlayer;
    /**
     * Topic products, handed to AppDataCache before a new-card preview.
     */
    private List<SampleBean> products;
    private ClickListener clickListener;
    /**
     * 0 for a new card, any other value for editing an existing scene.
     */
    private int cardType;
    private Scene scene;
    /**
     * Index into docs of the wish placed in the message field; nextWish advances it cyclically.
     */
    private int docIndex;
    /**
     * Delete confirmation dialog, held so it can be dismissed before a new one opens and when the
     * activity is destroyed.
     */
    private EqxiuCommonDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_card;
    }

    @Override
    protected TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter();
    }

    /**
     * Reads the launch mode and seeds the form; it relies on the view fields bound in initViews
     * and creates clickListener, which setListener registers. A new card starts with receiverType
     * 1 to match tab 0. An edit restores the saved sender, receiver, message and recording, and
     * the create button becomes an enabled preview button because the fields are already filled.
     * Topic detail is requested last with the topicId found, which is still null if the scene had
     * no card info.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        clickListener = new ClickListener();
        contentEdit.setVerticalScrollBarEnabled(true);
        initTabs();
        cardType = getIntent().getIntExtra("type", 0);
        if (cardType == 0) {
            topicId = getIntent().getStringExtra("topicId");
            topicName = getIntent().getStringExtra("topicName");
            cardInfo = new PropMap.CardInfo();
            cardInfo.setCategoryId(topicId);
            cardInfo.setReceiverType(1);
            createButton.setText("开始创建");
        } else {
            scene = (Scene) getIntent().getSerializableExtra("scene");
            if (scene != null && scene.getPropMap() != null) {
                cardInfo = scene.getPropMap().getCardInfo();
                if (cardInfo != null) {
                    topicId = cardInfo.getCategoryId();
                    fromWhoEdit.setText(cardInfo.getSender());
                    fromWhoCounter.setText(fromWhoEdit.getTextCount() + "/10");
                    ViewUtils.moveCursorToEnd(fromWhoEdit);
                    // receiverType 1 maps to tab 0 with the typed name; any other value maps to
                    // tab 1 and hides the name field.
                    if (cardInfo.getReceiverType() == 1) {
                        receiverTabs.setCurrentTab(0);
                        toWhoEdit.setText(cardInfo.getReceiver());
                        toWhoCounter.setText(toWhoEdit.getTextCount() + "/10");
                    } else {
                        receiverTabs.setCurrentTab(1);
                        toWhoEdit.setVisibility(View.GONE);
                        toWhoCounter.setVisibility(View.GONE);
                        toWhoLabel.setVisibility(View.VISIBLE);
                    }
                    contentEdit.setText(cardInfo.getContent());
                    updateContentCounter();
                    // The recording bar appears only when a stored path exists; a length alone
                    // does not show it.
                    if (cardInfo.getAudio() != null) {
                        audioPath = cardInfo.getAudio().getAudioPath();
                        audioLength = cardInfo.getAudio().getAudioLength();
                        if (!TextUtils.isEmpty(audioPath)) {
                            showRecordLength();
                        }
                    }
                }
            }
            createButton.setText("预览");
            createButton.setEnabled(true);
        }
        // The template check runs only when the session has a non-empty JSESSIONID, and only after
        // storage permission is granted; the callback returns a value, so the lambda returns null.
        if (!TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            PermissionRequester.INSTANCE.requestStoragePermission(this, () -> {
                new TemplatePresenter().checkH5Template();
                return null;
            });
        }
        presenter().loadTopicDetail(topicId);
    }

    /**
     * Wires up the receiver tabs and gives each field its length limit: 10 for receiver and sender
     * and 100 for the message, the same numbers shown in the "/10" and "/100" counters.
     */
    private void initTabs() {
        receiverTabs.setTabData(tabTitles);
        receiverTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            // Switching tabs swaps the receiver field and toWhoLabel and rechecks the create
            // button, because tab 1 needs no receiver text. It maps position 0 to receiverType 1
            // and position 1 to 0.
            @Override
            public void onTabSelect(int position) {
                toWhoEdit.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                toWhoCounter.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                toWhoLabel.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                updateCreateButton();
                if (cardInfo != null) {
                    cardInfo.setReceiverType(position == 0 ? 1 : 0);
                }
            }
        });
        toWhoEdit.setGetTextCountInterface(this);
        toWhoEdit.setMaxLength(10);
        fromWhoEdit.setGetTextCountInterface(this);
        fromWhoEdit.setMaxLength(10);
        contentEdit.setGetTextCountInterface(this);
        contentEdit.setMaxLength(100);
    }

    /**
     * Binds every view field by id; initData and setListener use these fields, so this has to run
     * before them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        keyboardPanel = (KeyboardPanel) findViewById(R.id.card_root);
        createButton = (Button) findViewById(R.id.tv_create);
        backButton = (ImageView) findViewById(R.id.iv_back);
        toWhoCounter = (TextView) findViewById(R.id.tv_card_to_who_counter);
        fromWhoCounter = (TextView) findViewById(R.id.tv_card_from_who_counter);
        contentCounter = (TextView) findViewById(R.id.tv_card_content_counter);
        toWhoEdit = (CustomEditText) findViewById(R.id.et_card_to_who);
        fromWhoEdit = (CustomEditText) findViewById(R.id.et_card_from_who);
        contentEdit = (CustomEditText) findViewById(R.id.et_card_content);
        keyboardToggle = (ImageView) findViewById(R.id.ic_keyboard);
        keyboardHeadLayout = (RelativeLayout) findViewById(R.id.keyboard_layout_head);
        wishListView = (ListView) findViewById(R.id.layout_list);
        clearContentButton = (ImageView) findViewById(R.id.iv_clear_content);
        finishButton = (TextView) findViewById(R.id.tv_finish);
        receiverTitle = (TextView) findViewById(R.id.tv_receiver_title);
        senderTitle = (TextView) findViewById(R.id.tv_sender_title);
        contentTitle = (TextView) findViewById(R.id.tv_content_title);
        blessingText = (TextView) findViewById(R.id.tv_blessing);
        blessingIcon = (ImageView) findViewById(R.id.iv_icon_blessing);
        nextView = (TextView) findViewById(R.id.tv_next);
        receiverTabs = (SegmentTabLayout) findViewById(R.id.stl_receiver);
        toWhoLabel = (TextView) findViewById(R.id.tv_card_to_who);
        addRecordButton = (ImageView) findViewById(R.id.iv_add_record);
        recordContainer = (LinearLayout) findViewById(R.id.ll_record_container);
        removeRecordButton = (ImageView) findViewById(R.id.iv_remove_record);
        playRecordIcon = (ImageView) findViewById(R.id.iv_play_record);
        playRecordContainer = (RelativeLayout) findViewById(R.id.rl_play_record_container);
        recordLengthText = (TextView) findViewById(R.id.tv_record_length);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
    }

    /**
     * Enabled only when sender and message are non-empty and either a receiver name is typed or
     * tab 1 is selected. Example: tab 1, sender "A" and message "Hi" with an empty receiver field
     * gives true.
     */
    private void updateCreateButton() {
        boolean canCreate = (toWhoEdit.getTextCount() > 0 || receiverTabs.getCurrentTab() > 0) && fromWhoEdit.getTextCount() > 0 && contentEdit.getTextCount() > 0;
        createButton.setEnabled(canCreate);
    }

    /**
     * Registers the shared clickListener on the clickable views; clickListener is created in
     * initData, so this has to run after it. The message field also opens the wish list on focus
     * or click, and its clear button follows the text as it changes.
     */
    @Override
    protected void setListener() {
        keyboardPanel.setKeyboardListener(this);
        backButton.setOnClickListener(clickListener);
        createButton.setOnClickListener(clickListener);
        addRecordButton.setOnClickListener(clickListener);
        clearContentButton.setOnClickListener(clickListener);
        removeRecordButton.setOnClickListener(clickListener);
        playRecordIcon.setOnClickListener(clickListener);
        playRecordContainer.setOnClickListener(clickListener);
        nextView.setOnClickListener(clickListener);
        rootLayout.setOnClickListener(clickListener);
        blessingText.setOnClickListener(clickListener);
        blessingIcon.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);
        keyboardToggle.setOnClickListener(clickListener);
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus opens the wish panel; losing focus hides both the list and its
                // header.
                if (hasFocus) {
                    showWishList();
                } else {
                    wishListView.setVisibility(View.GONE);
                    keyboardHeadLayout.setVisibility(View.GONE);
                }
            }
        });
        contentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWishList();
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so "  " hides the clear button.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearContentButton.setVisibility(View.GONE);
                } else {
                    clearContentButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Left empty: a failed topic load leaves the titles and the wish list untouched.
     */
    @Override
    public void showLoadFailed() {

    }

    /**
     * Presenter callback: stores the products and wish docs, applies the field titles, and builds
     * the wish list when docs are present, marking blessing as selected.
     */
    @Override
    public void showTopicDetail(TopicDetailBean data) {
        products = data.getProducts();
        docs = data.getDocs();
        if (data.getProperties() != null) {
            showTitles(data.getProperties());
        }
        if (docs != null) {
            blessingSelected = true;
            setupWishList();
        }
    }

    /**
     * Binds docs to the wish list; tapping an item replaces the message text and puts the cursor
     * at its end. For a new card the wish at docIndex is also written into the message field,
     * which on the first load is the first suggestion; edits keep the restored text. Precondition:
     * docs is non-null.
     */
    public void setupWishList() {
        wishListView.setAdapter(new ViewHolderAdapter<TopicDetailBean.Doc>(this, docs, R.layout.item_wishes_textview) {
            @Override
            public void convert(ViewHolder holder, TopicDetailBean.Doc doc, int position) {
                holder.setText3(R.id.tv_content, doc.getDescription());
            }
        });
        wishListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicDetailBean.Doc item = (TopicDetailBean.Doc) parent.getAdapter().getItem(position);
                contentEdit.setText(item.getDescription());
                if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                    contentEdit.setSelection(contentEdit.getText().toString().length());
                }
            }
        });
        if (cardType == 0) {
            if (docs.size() > docIndex && docs.get(docIndex) != null) {
                contentEdit.setText(docs.get(docIndex).getDescription());
                updateContentCounter();
            }
        }
    }

    /**
     * Each entry's position decides where it goes: entry 0 labels the sender, entry 1 the receiver
     * and entry 2 the message, with cKey as the title and cValue as the hint. Entries past index 2
     * are ignored, and a two-entry list leaves the message title unchanged.
     */
    private void showTitles(List<TopicDetailBean.TitleAndHint> properties) {
        if (properties != null) {
            int size = properties.size();
            for (int i = 0; i < size; i++) {
                String key = properties.get(i).getcKey();
                String value = properties.get(i).getcValue();
                if (i == 1) {
                    receiverTitle.setText(key);
                    toWhoEdit.setHint(value);
                } else if (i == 0) {
                    senderTitle.setText(key);
                    fromWhoEdit.setHint(value);
                } else if (i == 2) {
                    contentTitle.setText(key);
                    contentEdit.setHint(value);
                }
            }
        }
    }

    /**
     * Called by any of the three CustomEditTexts after a count change; the focused view's id
     * decides which counter to refresh. With no focused view, viewId stays 0 and nothing is
     * updated, so the code that calls setText elsewhere refreshes the counters itself.
     */
    @Override
    public void afterGetTextCount() {
        int viewId = 0;
        if (getCurrentFocus() != null) {
            viewId = getCurrentFocus().getId();
        }
        if (viewId == R.id.et_card_to_who) {
            toWhoCounter.setText(toWhoEdit.getTextCount() + "/10");
            updateCreateButton();
        } else if (viewId == R.id.et_card_from_who) {
            fromWhoCounter.setText(fromWhoEdit.getTextCount() + "/10");
            updateCreateButton();
        } else if (viewId == R.id.et_card_content) {
            updateContentCounter();
            updateCreateButton();
        }
    }

    /**
     * Required by View.OnClickListener; the views are registered with ClickListener instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Unless blessing is selected, closing the keyboard also closes the wish panel; with blessing
     * selected the list stays visible.
     */
    @Override
    public void keyboardClose() {
        if (!blessingSelected) {
            wishListView.setVisibility(View.GONE);
            keyboardHeadLayout.setVisibility(View.GONE);
        }
        updateBlessingState();
    }

    /**
     * Records the keyboard height for showWishList and switches the toggle icons to the keyboard
     * state.
     */
    @Override
    public void keyboardPop(int height) {
        keyboardHeight = height;
        blessingSelected = false;
        updateBlessingState();
    }

    private void updateContentCounter() {
        contentCounter.setText(contentEdit.getTextCount() + "/100");
    }

    /**
     * Single click handler for the screen, dispatching by view id; clicks for which
     * ViewUtils.isFastClick(800) returns true are dropped.
     */
    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!ViewUtils.isFastClick(800)) {
                int id = v.getId();
                if (id == R.id.iv_back) {
                    finish();
                } else if (id == R.id.tv_create) {
                    if (!createButton.isEnabled()) {
                        return;
                    }
                    if (!PermissionDialogHelper.checkPermission("1201",
                            true,
                            getSupportFragmentManager(),
                            null)) {
                        return;
                    }
                    if (receiverTabs.getCurrentTab() == 0) {
                        receiverName = toWhoEdit.getText().toString().trim();
                    } else {
                        receiverName = "";
                    }
                    senderName = fromWhoEdit.getText().toString().trim();
                    contentText = contentEdit.getText().toString().trim();
                    if (cardInfo != null) {
                        if (cardInfo.getReceiverType() == 1) {
                            cardInfo.setReceiver(receiverName);
                        } else {
                            cardInfo.setReceiver("");
                        }
                    }
                    if (!TextUtils.isEmpty(senderName)) {
                        if (cardInfo != null) {
                            cardInfo.setSender(senderName);
                        }
                    }
                    if (!TextUtils.isEmpty(contentText) && cardInfo != null) {
                        // Line breaks become "<br>" before storing; for example "Hi\r\nYou" is
                        // stored as "Hi<br>You", because \r\n is tried first and yields a single
                        // tag.
                        contentText = contentText.replaceAll("(\r\n|\r|\n|\n\r)", "<br>");
                        cardInfo.setContent(contentText);
                    }
                    openPreview();
                } else if (id == R.id.ll_root || id == R.id.create_card_top) {
                    KeyboardUtils.hideKeyboard(context, contentEdit);
                } else if (id == R.id.et_card_content) {
                    // clicks on the content field are handled by its own listener
                } else if (id == R.id.ic_keyboard) {
                    // Flips between the keyboard and the blessing list: hiding the keyboard
                    // selects blessing, and showing it deselects blessing.
                    if (keyboardPanel.isShowKeyboard()) {
                        blessingSelected = true;
                        KeyboardUtils.hideKeyboard(context, contentEdit);
                    } else {
                        blessingSelected = false;
                        KeyboardUtils.showKeyboardImplicit(context, contentEdit);
                    }
                    updateBlessingState();
                } else if (id == R.id.iv_clear_content) {
                    contentEdit.setText(null);
                    updateContentCounter();
                } else if (id == R.id.tv_finish) {
                    // Hides the keyboard and the whole wish panel and clears the blessing
                    // highlight.
                    KeyboardUtils.hideKeyboard(context, contentEdit);
                    wishListView.setVisibility(View.GONE);
                    keyboardHeadLayout.setVisibility(View.GONE);
                    blessingSelected = false;
                    updateBlessingState();
                } else if (id == R.id.tv_blessing || id == R.id.iv_icon_blessing) {
                    blessingSelected = true;
                    KeyboardUtils.hideKeyboard(context, contentEdit);
                    updateBlessingState();
                } else if (id == R.id.tv_next) {
                    nextWish();
                } else if (id == R.id.iv_add_record) {
                    // Recording needs storage and microphone permissions; the dialog opens only
                    // after they are granted.
                    PermissionHelper.newRequest(CreateCardActivity.this).runtime()
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO).onGranted(permissions -> startRecording(permissions)).start();
                } else if (id == R.id.iv_remove_record) {
                    showDeleteRecordDialog();
                } else if (id == R.id.iv_play_record || id == R.id.rl_play_record_container) {
                    togglePlayRecord();
                }
            }
        }

        /**
         * Opens the recording dialog once the permissions are granted.
         */
        private void startRecording(List<String> permissions) {
            showRecordDialog();
        }
    }

    /**
     * The dialog reports the saved file's path and duration through onRecordSaved.
     */
    private void showRecordDialog() {
        CardRecordDialogFragment.Companion.newInstance((path, duration) -> onRecordSaved(path, duration))
                .show(getSupportFragmentManager(), CardRecordDialogFragment.Companion.getTag());
    }

    /**
     * Keeps the local path for immediate playback, starts the upload, and stores the duration that
     * the upload callback and showRecordLength read.
     */
    private void onRecordSaved(String path, int duration) {
        audioUrl = path;
        uploadMusic(path);
        audioLength = duration;
    }

    /**
     * Dismisses any earlier dialog first, so only one is held. Confirming stops playback if it is
     * running, then clears the recording.
     */
    private void showDeleteRecordDialog() {
        dismissDeleteDialog();
        deleteDialog = new EqxiuCommonDialog();
        deleteDialog.setViewBinder((titleView, messageView, psView, betweenButton, confirmButton) -> {
            messageView.setText("确定删除该语音？");
            confirmButton.setText("确定");
        });
        deleteDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                if (isPlaying) {
                    stopPlayback();
                }
                clearRecord();
            }

            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onBetweenClicked() {
            }
        });
        deleteDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    /**
     * Drops the uploaded recording's id, name and path and removes the audio from cardInfo, then
     * shows the add button in place of the recording bar.
     */
    private void clearRecord() {
        audioId = null;
        audioName = null;
        audioPath = null;
        if (cardInfo != null) {
            cardInfo.setAudio(null);
        }
        addRecordButton.setVisibility(View.VISIBLE);
        recordContainer.setVisibility(View.GONE);
    }

    private void togglePlayRecord() {
        if (!isPlaying) {
            startPlayback();
        } else {
            stopPlayback();
        }
    }

    /**
     * When blessing is selected, the blessing icon and text show the selected state and the
     * keyboard toggle is grey; otherwise it is the reverse, so the two always show opposite
     * states.
     */
    private void updateBlessingState() {
        if (blessingSelected) {
            blessingIcon.setImageResource(R.drawable.ic_blessing);
            blessingText.setTextColor(Color.parseColor("#4994f4"));
            keyboardToggle.setImageResource(R.drawable.keyboard_grey);
        } else {
            blessingIcon.setImageResource(R.drawable.ic_blessing_unselected);
            blessingText.setTextColor(Color.parseColor("#666666"));
            keyboardToggle.setImageResource(R.drawable.keyboard_blue);
        }
    }

    /**
     * Cycles through docs: with 3 docs and docIndex 2, the index becomes 3, wraps to 0, and the
     * first wish replaces the message. Does nothing when docs is null or empty; a null entry
     * leaves the text as it is but the index still moves on.
     */
    private void nextWish() {
        if (docs == null || docs.isEmpty()) {
            return;
        }
        ++docIndex;
        if (docIndex >= docs.size()) {
            docIndex = 0;
        }
        if (docs.get(docIndex) != null) {
            contentEdit.setText(docs.get(docIndex).getDescription());
            updateContentCounter();
        }
    }

    /**
     * Only topics with a positive numeric id get the wish panel; for example "0" or "abc" shows
     * nothing. If the list is hidden, the panel opens 200 ms later with the list's height set to
     * the latest keyboardHeight; an already visible list is left alone.
     */
    private void showWishList() {
        if (!TextUtils.isEmpty(topicId) && StringUtils.isNumeric(topicId) && Integer.valueOf(topicId) > 0) {
            if (wishListView.getVisibility() == View.GONE) {
                contentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) wishListView.getLayoutParams();
                        if (layoutParam.height != keyboardHeight) {
                            layoutParam.height = keyboardHeight;
                            wishListView.setLayoutParams(layoutParam);
                        }
                        keyboardHeadLayout.setVisibility(View.VISIBLE);
                        wishListView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        }
    }

    /**
     * Back first closes an open wish panel; only a press with no panel open goes to the main
     * screen and finishes.
     */
    @Override
    public void onBackPressed() {
        if (keyboardHeadLayout.getVisibility() == View.VISIBLE) {
            keyboardHeadLayout.setVisibility(View.GONE);
            wishListView.setVisibility(View.GONE);
        } else {
            MainRouter.instance.navigateToMain();
            super.onBackPressed();
        }
    }

    /**
     * Releases the held delete dialog along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDeleteDialog();
    }

    /**
     * Playback stops whenever the screen is paused, which also releases the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPlayback();
    }

    /**
     * Uploads the local recording and, on success, stores its server path, name and id, then
     * writes the path and length into cardInfo's audio info, creating it if it is missing. The
     * loading view stays up until the upload succeeds or fails. A null result shows an error
     * toast, an exception in the callback closes the screen, and a null path does nothing.
     */
    private void uploadMusic(String musicPath) {
        if (musicPath == null) {
            return;
        }
        showLoadingWithMsg(getResources().getString(R.string.upload_mp3));
        CloudUploader.uploadFile(musicPath, "2", null, true, new UploadCallback<Music>() {

            @Override
            public void onUploaded(Music music, long modifyTime) {
                try {
                    dismissLoading();
                    if (music == null) {
                        ViewUtils.showToast(R.string.save_music_error);
                        return;
                    }

                    audioPath = music.getPath();
                    audioName = music.getName();
                    audioId = String.valueOf(music.getId());

                    if (cardInfo != null) {
                        if (cardInfo.getAudio() == null) {
                            PropMap.AudioInfo audioInfo = new PropMap.AudioInfo();
                            cardInfo.setAudio(audioInfo);
                        }
                        cardInfo.getAudio().setAudioPath(audioPath);
                        cardInfo.getAudio().setAudioLength(audioLength);
                    }

                    showRecordLength();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    finish();
                }
            }

            @Override
            public void onFailed() {
                dismissLoading();
            }
        });
    }

    /**
     * Shows the recording bar in place of the add button; the bar's width grows with audioLength.
     * If dpToPx(56) is 168 and dpToPx(210) is 630, then 630 / 60 = 10 per unit, and a length of 15
     * gives 168 + 150 = 318 px. The integer division happens before the multiplication.
     */
    private void showRecordLength() {
        addRecordButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playRecordContainer.getLayoutParams();
        layoutParams.width = ViewUtils.dpToPx(56) + (ViewUtils.dpToPx(210) / 60 * audioLength);
        playRecordContainer.setLayoutParams(layoutParams);
        recordContainer.setVisibility(View.VISIBLE);
        recordLengthText.setText(audioLength + "''");
    }

    /**
     * Runs on a pool thread: sets the source, starts the player once it is prepared, stops
     * playback on completion, and prepares synchronously. On failure, stopPlayback is posted to
     * the UI thread, but only if this player is still current, so a newer playback is not cut off.
     */
    private void preparePlayer(final MediaPlayer player) {
        try {
            // Only the player startPlayback made is touched here, so a stop meanwhile releases it.
            // A local recording from this session takes priority. Otherwise the stored path is
            // resolved against the asset base URL.
            player.setDataSource(audioUrl == null ? (ServerUrls.assetUrl + audioPath) : audioUrl);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A player stopped while preparing is no longer current and stays silent.
                    if (mp == mediaPlayer) {
                        mp.start();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            player.prepare();
        } catch (Exception e) {
            Logger.error(e);
            runOnUiThread(() -> {
                if (player == mediaPlayer) {
                    stopPlayback();
                }
            });
        }

    }

    /**
     * Shows the playing animation, sets the playing flag, and creates a fresh player that a pool
     * thread prepares, so the UI thread does not block on prepare. The player is captured in a
     * local, so the background work keeps using it even after mediaPlayer is replaced or cleared.
     */
    private void startPlayback() {
        playRecordIcon.setBackgroundResource(R.drawable.animation_voice_playing);
        isPlaying = true;
        AnimationDrawable animation = (AnimationDrawable) playRecordIcon.getBackground();
        animation.start();
        // A new player for each play; stopPlayback always clears the last one.
        final MediaPlayer player = mediaPlayer = new MediaPlayer();
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                preparePlayer(player);
            }
        });
    }

    /**
     * Stops and releases the current player if there is one; exceptions are logged and the
     * reference is still cleared. With no player it only resets the icon and the flag.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Logger.debug(e.toString());
            }
            mediaPlayer = null;
        }
        playRecordIcon.setBackgroundResource(R.drawable.pic_voice_playing3);
        isPlaying = false;
    }

    /**
     * A new card passes preview_type 1, the topic name and the products (through AppDataCache); an
     * edit passes preview_type 2 and the scene. Both pass cardInfo as "card_content".
     */
    private void openPreview() {
        Intent intent = new Intent(context, ShakePreviewActivity.class);
        if (cardType == 0) {
            intent.putExtra("preview_type", 1);
            AppDataCache.setSampleBeans(products);
            intent.putExtra("topicName", topicName);
        } else {
            intent.putExtra("preview_type", 2);
            intent.putExtra("scene", scene);
        }
        intent.putExtra("card_content", cardInfo);
        startActivity(intent);
        dismissLoading();
    }

}

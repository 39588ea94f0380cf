/*
 * Runs a music player screen with two modes: a single-track player driven by presenter, and a
 * mixing player for the category titled "自然音" that plays up to three tracks at once, with slots 0,
 * 1 and 2 going to presenter1, presenter2 and presenter3. initView finds the controller and
 * countdown fragments, builds the four presenters and asks presenter for the catalogue.
 * onSuccessMusic then builds one MusicFragmentNew page per category and, for a launch with
 * fromactivity "1", starts the track named in the launch extras. Later picks arrive as
 * "selectmusic" events or through onNewIntent, and the presenters report back through setPlaying*,
 * setSeekBarMaxValue* and updateProgress. In the mixing mode, parallel lists share slot indexes,
 * and a Timer posts one message per second to mHandler, which shows the remaining time and closes
 * the screen when it runs out. The "switchmusic" preferences hold the single-mode track index
 * under "position" until the screen is left through back.
 */
package com.talrovia.patient.packagelv.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.adapter.recyclerview.MusicDetailGuidanceAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.RelaxMusicGuidance;
import com.talrovia.patient.packagelv.entity.MusiclistBean;
import com.talrovia.patient.packagelv.fragment.Music4ControllerFragmentNew;
import com.talrovia.patient.packagelv.fragment.Music4ControllerFragmentNewZRY;
import com.talrovia.patient.packagelv.fragment.MusicCountDownFragmentNew;
import com.talrovia.patient.packagelv.fragment.MusicCountDownFragmentNewZRY;
import com.talrovia.patient.packagelv.fragment.MusicFragmentNew;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel1;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel2;
import com.talrovia.patient.packagelv.model.MusicDetailViewNewModel3;
import com.talrovia.patient.packagelv.mvpinterface.MusicNewInterface;
import com.talrovia.patient.packagelv.mvppresenter.MusciNewPresenter;
import com.talrovia.patient.packagelv.mvppresenter.MusciNewPresenter1;
import com.talrovia.patient.packagelv.mvppresenter.MusciNewPresenter2;
import com.talrovia.patient.packagelv.mvppresenter.MusciNewPresenter3;
import com.talrovia.patient.packagelv.view.CircleSeekBar;
import com.talrovia.patient.utils.AnimUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The plain-named listener interfaces serve the single-track controls and the ones ending in ZRY
 * serve the three-slot controls; initView registers this activity with each of the four fragments,
 * and each presenter is constructed with this activity as its view.
 */
public class MusicNew2Activity extends BaseActivity implements MusicNewInterface, MusicCountDownFragmentNew.MusicCountDownListener, Music4ControllerFragmentNew.MusciControllerListener, MusicCountDownFragmentNewZRY.MusicCountDownListenerZRY, Music4ControllerFragmentNewZRY.MusciControllerListenerZRY {


    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.imgplay2)
    ImageView imgplay2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img1)
    ImageView img1;
    /**
     * Panel of the three-slot player; the code swaps it with layoutplayer1 whenever the mode
     * changes, with slide animations in onEvent and directly in onNewIntent and setfromdata.
     */
    @BindView(R.id.layoutplayer2)
    RelativeLayout layoutplayer2;
    @BindView(R.id.tab_music)
    XTabLayout tabMusic;
    @BindView(R.id.music_viewpager)
    ViewPager musicViewpager;
    @BindView(R.id.img_guidance)
    ImageView imgGuidance;
    @BindView(R.id.recycler_guide)
    RecyclerView recyclerGuide;
    /**
     * Guidance panel whose height animateOpen grows from 0 to 160 dp and animateClose shrinks back
     * to 0; it is closed each time the three-slot mode is entered.
     */
    @BindView(R.id.layout_guidance)
    LinearLayout layoutGuidance;
    @BindView(R.id.layoutfragemne)
    RelativeLayout layoutfragemne;
    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.textime_start)
    TextView textimeStart;
    @BindView(R.id.texttime_end)
    TextView texttimeEnd;
    @BindView(R.id.imgmusciplay)
    ImageView imgmusciplay;
    /**
     * Progress ring of the single-track player, in the milliseconds used by setSeekBarMaxValue and
     * updateProgress; dragging it is handled by CircleSeekBarOnChangeListener.
     */
    @BindView(R.id.circle_seekbar)
    CircleSeekBar circleSeekbar;
    @BindView(R.id.texttitle)
    TextView texttitle;
    @BindView(R.id.layoutplayer1)
    RelativeLayout layoutplayer1;
    /**
     * Guidance toggle area; onEvent makes it fully opaque when the chosen track has guidance and
     * half transparent when it has none.
     */
    @BindView(R.id.layouyonclick)
    LinearLayout layouyonclick;

    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    @BindView(R.id.text_reload)
    TextView textReload;

    /**
     * Background of the three-slot mode; layoutbg is the single-track background, and each mode
     * switch shows one and hides the other.
     */
    @BindView(R.id.layoutbgzry)
    LinearLayout layoutbgzry;

    @BindView(R.id.layoutbg)
    LinearLayout layoutbg;
    /**
     * Countdown panel of the single-track mode, slid in by onClickCountDownBtn and out by
     * onCloseClick, the back button and the back key.
     */
    @BindView(R.id.ll_containernew)
    LinearLayout llContainernew;

    /**
     * The same kind of panel for the three-slot mode, handled by onClickCountDownBtnZRY and
     * onCloseClickZRY.
     */
    @BindView(R.id.ll_containernewzry)
    LinearLayout llContainernewzry;
    /**
     * presenter plays the single-track mode; presenter1, presenter2 and presenter3 each own one
     * slot of the three-slot mode, and every slot loop in this class maps slots 0, 1 and 2 to them
     * in that order.
     */
    MusciNewPresenter presenter;
    MusciNewPresenter1 presenter1;
    MusciNewPresenter2 presenter2;
    MusciNewPresenter3 presenter3;
    /**
     * Pager adapter set by initViewPager; adapter.getItem(i) is used throughout to reach the page
     * of category i, so it is null until the catalogue has loaded.
     */
    private Adapter adapter;
    /**
     * Endless rotation of the play disc, built by initmusicplayanimator and started, paused and
     * resumed by setPlaying.
     */
    ObjectAnimator mAnimator;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;

    public int mState;
    /**
     * Track length in milliseconds reported by presenter; it is 0 until then, and
     * onClickCountDownBtn refuses to open the countdown while it is 0 or less. maxDutation1, 2 and
     * 3 hold the same for slots 0, 1 and 2.
     */
    private int maxDutation;
    private int maxDutation1;
    private int maxDutation2;
    private int maxDutation3;

    /**
     * Last play state each slot presenter reported through setPlaying1, 2 and 3; they are sent
     * together to controllerFragmentZRY and read by the purchase buttons so that only playing
     * slots are paused.
     */
    boolean musicisplaying1 = false;
    boolean musicisplaying2 = false;
    boolean musicisplaying3 = false;

    /**
     * Once true, setSeekBarMaxValue2 stops passing slot 1's lengths to countDownFragmentZRY;
     * isClickedZRY3 does the same for slot 2 and isClickedZRY for slot 0, where it also keeps
     * setzrtcountdowm from restarting the timer.
     */
    private boolean isClickedZRY2 = false;

    private boolean isClickedZRY3 = false;

    /**
     * 1 selects the single-track mode and 2 the three-slot mode; it comes from the "selectmusic"
     * event or from the category title.
     */
    int playtype = 1;

    /**
     * Set by onSinglePlayClickedZRY and never cleared in this class; while true, each new track in
     * onEvent's three-slot path re-applies single-loop to all filled slots after 3 seconds.
     */
    boolean loopplay = false;

    /**
     * Catalogue from the last onSuccessMusic; onNewIntent, setfromdata, onEvent and
     * setzrtcountdowm index into it by category and track position, so they rely on it having
     * loaded.
     */
    public MusiclistBean musicbean;

    ObjectAnimator objectAnimator;
    MusicDetailGuidanceAdapter musicGuidanceAdapter;
    RelaxMusicGuidance Guidance;
    /**
     * Found in initView by fragment id; setSeekBarMaxValue passes new lengths to it until
     * isClicked is set.
     */
    private MusicCountDownFragmentNew countDownFragment;

    /**
     * Three-slot counterpart, fed by setSeekBarMaxValue1 to 3 and given the remaining time by
     * mHandler on each tick.
     */
    private MusicCountDownFragmentNewZRY countDownFragmentZRY;
    private Music4ControllerFragmentNew controllerFragment;

    private Music4ControllerFragmentNewZRY controllerFragmentZRY;
    MusicFragmentNew mf;


    boolean isplay = false;
    /**
     * Play state presenter last reported through setPlaying; onEvent uses it to choose between
     * pausing and resuming the same track.
     */
    boolean musicisplaying = false;

    private boolean isExitAnim = false;

    /**
     * Track of the single-track mode, set by a "selectmusic" event; the play/pause, single-loop
     * and countdown callbacks act on it, and it stays null until the first such pick, so
     * onCountDownItemClick checks it.
     */
    MusiclistBean.MusicdataBean.ListsBean selectbean;

    /**
     * Becomes true with the first single-track pick; the seek ring and the guidance toggle respond
     * only after that and show a toast otherwise.
     */
    boolean othermusic = false;
    /**
     * Preferences file "switchmusic", where key "position" holds the single-mode track index
     * within its category as a string; both exit paths clear it with commit.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Slot lists: entry k of listdataplay, listiconurl, listpostion, listshow and listtitle, plus
     * view k of listimg, describe the track in slot k, so each add or remove must be applied to
     * all of them at the same index. The add paths in onEvent keep them at three entries or fewer
     * by replacing or dropping a slot once three are filled.
     */
    public List<MusiclistBean.MusicdataBean.ListsBean> listdataplay = new ArrayList<>();

    /**
     * Icon URL per slot; onEvent stores it without the "-disable" marker, while onNewIntent stores
     * it as received and strips the marker only when drawing.
     */
    public List<String> listiconurl = new ArrayList<>();

    /**
     * The ImageViews img1, img2 and img3 put in by setimg; when slot 0 is dropped its view moves
     * to the end so the views shift along with the data.
     */
    public List<ImageView> listimg = new ArrayList<>();

    /**
     * Index of each slot's track within the category list; onEvent finds a slot by this value.
     */
    public List<Integer> listpostion = new ArrayList<>();

    /**
     * Per-slot state string, "1" for playing and "2" for paused, copied from the track's getIsshow
     * and rewritten when all slots are paused or resumed at once.
     */
    public List<String> listshow = new ArrayList<>();

    /**
     * Per-slot titles; after each change they are joined, each followed by a space, into
     * texttitle.
     */
    public List<String> listtitle = new ArrayList<>();

    /**
     * Track positions paused by the user; onEvent removes a position when its slot resumes and,
     * when three slots are full, uses the first entry to choose the slot a new track replaces.
     */
    public List<Integer> liststopactivity = new ArrayList<>();

    /**
     * Read from the "fromactivity" extra in initView and may be null, which TextUtils.isEmpty in
     * onSuccessMusic treats as empty.
     */
    String fromactivity = "";

    /**
     * Category index of the three-slot tracks; the page at this index receives suspendmusic,
     * playmusiczry and the other slot calls.
     */
    int indexzry = 0;

    public List<Integer> listzryposition = new ArrayList<>();

    /**
     * Track index from the last "selectmusic" event; setzrtcountdowm reads the playnum of the
     * track at indexzry and this index.
     */
    int positionzry;
    /**
     * One page per category, appended by initViewPager; Adapter.getItem returns these instances,
     * so the casts of adapter.getItem reach the same objects.
     */
    List<MusicFragmentNew> listfragment = new ArrayList<>();
    /**
     * Sleep timer of the three-slot mode; startTimer makes a new Timer each time because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remaining milliseconds, reset to TotalNum by initTimerStatus and lowered by timer_unit on
     * each tick of MyTimerTask.
     */
    private long timer_couting;
    private int timerStatus = 0;
    private long timer_unit = 1000;
    /**
     * Countdown length in milliseconds, from the track's playnum in setzrtcountdowm or from
     * onsetzrytime.
     */
    private int TotalNum;

    /**
     * Purchase dialog built by buyvip; the purchase-related events dismiss it before reloading the
     * catalogue.
     */
    Dialog dialog;


    public List<Integer> liststop = new ArrayList<>();

    /**
     * Set when the user pauses all slots; while a paused slot exists, the next new track in
     * onEvent pushes out slot 0 instead of replacing the paused slot, and the flag is then
     * cleared.
     */
    boolean canal = false;

    /**
     * Set to 1 when a new track pushed out slot 0, and back to 0 when a slot is toggled or
     * replaced in place; while it is 1, setPlaying1 and setPlaying2 leave the timer alone.
     */
    int timeing = 0;

    /**
     * Bound to the thread that created the activity, it receives the ticks MyTimerTask posts from
     * the timer thread, so all view updates happen there. Message 1 with 1000 ms left ends
     * playback: the ZRY flags are set, the controller shows all slots stopped, the three slot
     * players are destroyed and the activity finishes; any other value is shown as the remaining
     * time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // MyTimerTask subtracts before posting, so 1000 arrives on the last whole
                    // second: with TotalNum 3000 the ticks post 2000 and then 1000, and the second
                    // tick ends playback.
                    if (timer_couting == 1000) {
                        // With these flags set, a late length report from presenter1 can no longer
                        // restart the countdown through setSeekBarMaxValue1 while the players are
                        // being destroyed.
                        isClickedZRY = true;
                        if (maxDutation2 != 1000) {
                            isClickedZRY2 = true;
                        }
                        if (maxDutation3 != 1000) {
                            isClickedZRY3 = true;
                        }
                        controllerFragmentZRY.setPlauPauseBtnChangedZRY(false, false, false);
                        presenter1.destroyMusic();
                        presenter2.destroyMusic();
                        presenter3.destroyMusic();
                        finish();
                    } else {
                        // For example, 125,000 ms left is shown as "02:05" by formateTimer, and
                        // the countdown fragment receives the same value in milliseconds.
                        controllerFragmentZRY.settiem(formateTimer(timer_couting));
                        countDownFragmentZRY.settiemadapter((int) timer_couting);
                        break;
                    }
            }
        }
    };

    private boolean isClickedZRY = false;

    private boolean isClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles a new launch that reaches this existing instance, using the extras major_type, did,
     * needvip and title; it returns at once unless the first three are all non-empty. The category
     * with a matching major_type is selected in the pager. A needvip of "Y" opens the purchase
     * dialog instead of playing, the "自然音" category adds the matching track to the slots, and any
     * other category plays it in the single-track player.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls, such as initViewPager's read of "currentItem"
        // during a reload, see the new extras instead of the first launch's.
        setIntent(intent);
        String major_type = intent.getStringExtra("major_type");
        String did = intent.getStringExtra("did");
        String needvip = intent.getStringExtra("needvip");
        String title = intent.getStringExtra("title");

        currentitem = intent.getIntExtra("currentItem", 0);
        if (!TextUtils.isEmpty(major_type) && !TextUtils.isEmpty(did) && !TextUtils.isEmpty(needvip)) {
            for (int i = 0; i < musicbean.getMusicdata().size(); i++) {
                if (musicbean.getMusicdata().get(i).getMajor_type().equals(major_type)) {
                    musicViewpager.setCurrentItem(i);

                    String title1 = musicbean.getMusicdata().get(i).getTitle();

                    String price = musicbean.getMusicdata().get(i).getPrice();
                    // Nothing is played here; the purchase-related events in onEvent later reload
                    // the catalogue through presenter.getmusic.
                    if (needvip.equals("Y")) {
                        buyvip(major_type,price,   i);
                        return;
                    }
                    if (title1.equals("自然音")) {
                        playtype = 2;
                        layoutbg.setVisibility(View.GONE);
                        layoutbgzry.setVisibility(View.VISIBLE);
                        if (layoutGuidance.isShown()) {
                            animateClose(layoutGuidance);
                        }
                        if (!layoutplayer2.isShown()) {
                            layoutplayer1.setVisibility(View.GONE);
                            layoutplayer2.setVisibility(View.VISIBLE);
                        }
                        for (int j = 0; j < musicbean.getMusicdata().get(i).getLists().size(); j++) {
                            if (musicbean.getMusicdata().get(i).getLists().get(j).getDid().equals(did)) {
                                MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(i);
                                indexzry = i;
                                switchindex = i;
                                musicbean.getMusicdata().get(i).getLists().get(j).setIsshow("1");
                                // A track whose title already appears in listtitle is left in its
                                // slot, and nothing is restarted.
                                if (listtitle.contains(musicbean.getMusicdata().get(i).getLists().get(j).getTitle())) {
                                    return;
                                }
                                listtitle.add(title);
                                // With fewer than three filled slots the track takes the next free
                                // slot; otherwise it is appended and slot 0 is dropped from every
                                // list, so three slots remain.
                                if (listiconurl.size() < 3) {
                                    listdataplay.add(musicbean.getMusicdata().get(i).getLists().get(j));
                                    listpostion.add(j);
                                    listshow.add(musicbean.getMusicdata().get(i).getLists().get(j).getIsshow());
                                    listiconurl.add(musicbean.getMusicdata().get(i).getLists().get(j).getMusic_icon());
                                } else {
                                    listtitle.add(title);
                                    listiconurl.add(musicbean.getMusicdata().get(i).getLists().get(j).getMusic_icon());
                                    listpostion.add(j);
                                    listshow.add(musicbean.getMusicdata().get(i).getLists().get(j).getIsshow());
                                    listdataplay.add(musicbean.getMusicdata().get(i).getLists().get(j));
                                    // Called before the removals below because it reads entry 0,
                                    // the slot being dropped, from listpostion and listiconurl.
                                    mf.removefirst(i, listpostion.get(0), listiconurl.get(0));
                                    listiconurl.remove(0);
                                    listpostion.remove(0);
                                    listshow.remove(0);
                                    listdataplay.remove(0);
                                    listtitle.remove(0);
                                    // The dropped slot's view moves to the end so views keep
                                    // pairing with entries by index: views [img1, img2, img3]
                                    // become [img2, img3, img1], and the new track, now at index
                                    // 2, is drawn into img1.
                                    ImageView imageView = listimg.get(0);
                                    listimg.remove(0);
                                    listimg.add(imageView);
                                }

                                // All slots are redrawn and each slot marked "1" is restarted
                                // through its own presenter, because dropping slot 0 moves every
                                // remaining track to a different slot and so to a different
                                // player.
                                for (int k = 0; k < listiconurl.size(); k++) {
                                    String iconurl1 = listiconurl.get(k);
                                    // The icon is drawn without the "-disable" marker, while
                                    // listiconurl keeps the URL as received.
                                    if (iconurl1.contains("-disable")) {
                                        String iconurl = iconurl1.replaceAll("-disable", "");
                                        Glide.with(this).load(iconurl).into(listimg.get(k));
                                    } else {
                                        Glide.with(this).load(iconurl1).into(listimg.get(k));
                                    }
                                    String s = listshow.get(k);
                                    if (k == 0) {
                                        if (s.equals("1")) {
                                            presenter1.setnull();
                                            presenter1.playMusic(listdataplay.get(0));
                                        }
                                    } else if (k == 1) {
                                        if (s.equals("1")) {
                                            presenter2.setnull();
                                            presenter2.playMusic(listdataplay.get(1));
                                        }
                                    } else if (k == 2) {
                                        if (s.equals("1")) {
                                            presenter3.setnull();
                                            presenter3.playMusic(listdataplay.get(2));
                                        }
                                    }
                                }
                                String mm = "";
                                // For titles ["Rain", "Wind"] the header reads "Rain Wind ", with
                                // a trailing space.
                                for (int k = 0; k < listtitle.size(); k++) {
                                    mm += listtitle.get(k) + " ";
                                }
                                texttitle.setText(mm);
                                mf.playsearchmusicZRY(i, j);
                            }
                        }
                    } else {

                        // A category other than "自然音" uses the single-track player, and othermusic
                        // enables the seek ring and the guidance toggle.
                        playtype = 1;
                        othermusic = true;
                        layoutbg.setVisibility(View.VISIBLE);
                        layoutbgzry.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(title)) {
                            texttitle.setText(title);
                        }
                        if (!layoutplayer1.isShown()) {
                            layoutplayer2.setVisibility(View.GONE);
                            layoutplayer1.setVisibility(View.VISIBLE);
                        }

                        for (int j = 0; j < musicbean.getMusicdata().get(i).getLists().size(); j++) {
                            if (musicbean.getMusicdata().get(i).getLists().get(j).getDid().equals(did)) {
                                switchindex = i;
                                MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(i);
                                mf.playsearchmusic(i, j);
                                presenter.setnull();
                                presenter.playmusic(musicbean.getMusicdata().get(i).getLists().get(j));

                                // In this path the track index is stored under "position".
                                // commit() writes synchronously.
                                editor.putString("position", String.valueOf(j));
                                editor.commit();
                            }
                        }
                    }

                    // Only the first category with a matching major_type is handled.
                    return;
                }


            }

        } else {
            return;
        }
    }


    /**
     * Applies the launch extras once the catalogue is loaded, following onNewIntent's steps with
     * two differences. The three-slot branch reads back slot 0 right after adding, so it relies on
     * the slot lists being empty at launch. The needvip check uses the track's own getNeedvip and
     * is made only in the single-track branch.
     */
    private void setfromdata() {
        String didjson = getIntent().getStringExtra("major_type");
        String did = getIntent().getStringExtra("did");

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            texttitle.setText(title);
        }
        // The title is shown even when the category or track extra is missing, in which case
        // nothing plays.
        if (TextUtils.isEmpty(didjson) || TextUtils.isEmpty(did)) {
            return;
        }
        for (int i = 0; i < musicbean.getMusicdata().size(); i++) {
            if (musicbean.getMusicdata().get(i).getMajor_type().equals(didjson)) {
                musicViewpager.setCurrentItem(i);

                // 2 marks the "自然音" category, whose tracks go to the slots; anything else gives 0
                // and takes the single-track branch.
                int titles = musicbean.getMusicdata().get(i).getTitle().equals("自然音") ? 2 : 0;
                if (titles == 2) {
                    playtype = 2;
                    layoutbg.setVisibility(View.GONE);
                    layoutbgzry.setVisibility(View.VISIBLE);
                    listtitle.add(title);

                    if (layoutGuidance.isShown()) {
                        animateClose(layoutGuidance);
                    }
                    if (!layoutplayer2.isShown()) {
                        layoutplayer1.setVisibility(View.GONE);
                        layoutplayer2.setVisibility(View.VISIBLE);
                    }

                    for (int j = 0; j < musicbean.getMusicdata().get(i).getLists().size(); j++) {
                        if (musicbean.getMusicdata().get(i).getLists().get(j).getDid().equals(did)) {
                            MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(i);
                            indexzry = i;
                            switchindex = i;
                            fromactivity = "";

                            listdataplay.add(musicbean.getMusicdata().get(i).getLists().get(j));

                            listpostion.add(j);

                            listshow.add(musicbean.getMusicdata().get(i).getLists().get(j).getIsshow());

                            listiconurl.add(musicbean.getMusicdata().get(i).getLists().get(j).getMusic_icon());

                            Glide.with(this).load(listiconurl.get(0)).into(listimg.get(0));

                            // The track starts only when its state is "1"; with "2" its icon is
                            // drawn, but slot 0 stays silent.
                            String s = listshow.get(0);
                            if (s.equals("1")) {
                                presenter1.setnull();

                                presenter1.playMusic(listdataplay.get(0));
                            }
                            String mm = "";
                            for (int k = 0; k < listtitle.size(); k++) {
                                mm += listtitle.get(k) + " ";
                            }
                            texttitle.setText(mm);


                            mf.playsearchmusicZRY(i, j);
                        }
                    }
                } else {
                    playtype = 1;
                    othermusic = true;
                    layoutbg.setVisibility(View.VISIBLE);
                    layoutbgzry.setVisibility(View.GONE);


                    if (!TextUtils.isEmpty(title)) {
                        texttitle.setText(title);
                    }

                    if (!layoutplayer1.isShown()) {
                        layoutplayer2.setVisibility(View.GONE);
                        layoutplayer1.setVisibility(View.VISIBLE);
                    }

                    for (int j = 0; j < musicbean.getMusicdata().get(i).getLists().size(); j++) {
                        if (musicbean.getMusicdata().get(i).getLists().get(j).getDid().equals(did)) {

                            String needvip = musicbean.getMusicdata().get(i).getLists().get(j).getNeedvip();
                            String price = musicbean.getMusicdata().get(i).getPrice();
                            // A track needing VIP only opens the purchase dialog, with the
                            // category price shown on its album button.
                            if (needvip.equals("Y")) {
                                buyvip(didjson, price, i);
                                return;
                            }
                            MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(i);
                            mf.playsearchmusic(i, j);
                            switchindex = i;
                            fromactivity = "";
                            presenter.setnull();
                            presenter.playmusic(musicbean.getMusicdata().get(i).getLists().get(j));

                            // Stores the track index under "position", as onNewIntent does.
                            editor.putString("position", String.valueOf(j));
                            editor.commit();
                        }
                    }
                }
                return;
            }
        }

    }

    /**
     * Page index that initViewPager selects; initViewPager reloads it from the "currentItem" extra
     * each time.
     */
    int currentitem = 0;


    /**
     * Receives EventBus posts on the main thread. "selectmusic" carries the category index, the
     * track index and playtype, plus the icon URL and the track bean for the three-slot mode. The
     * other handled codes close the purchase dialog and reload the catalogue with
     * presenter.getmusic, which leads back to onSuccessMusic.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusModel eventBusModel) {
        if ("selectmusic".equals(eventBusModel.getCode())) {
            isplay = true;
            // The casts expect Integer objects in the event; any other type throws
            // ClassCastException.
            int position = (int) eventBusModel.getObject();
            indexzry = position;
            int position_lits = (int) eventBusModel.getSecondObject();
            positionzry = position_lits;
            playtype = (int) eventBusModel.getThirdObject();
            String title = musicbean.getMusicdata().get(position).getLists().get(position_lits).getTitle();
            // This local shadows the isplay field and holds the stored track index, or null when
            // nothing has been stored since the preferences were last cleared.
            String isplay = sharedPreferences.getString("position", null);
            if (playtype == 1) {
                isClicked = false;
                othermusic = true;
                // The picked track's guidance fills the guidance list, and Guidance keeps it for
                // the toggle in onViewClicked.
                musicGuidanceAdapter = new MusicDetailGuidanceAdapter(musicbean.getMusicdata().get(position).getLists().get(position_lits).getGuidance());
                recyclerGuide.setAdapter(musicGuidanceAdapter);
                Guidance = musicbean.getMusicdata().get(position).getLists().get(position_lits).getGuidance();
                if (Guidance != null) {
                    layouyonclick.setAlpha(1.0f);
                } else {
                    layouyonclick.setAlpha(0.5f);
                }
                layoutbg.setVisibility(View.VISIBLE);
                layoutbgzry.setVisibility(View.GONE);
                if (layoutGuidance.getVisibility() == View.VISIBLE) {
                    layoutGuidance.setVisibility(View.GONE);
                }

                // The three slot players are paused so that only the single track sounds.
                if (presenter1 != null) {
                    presenter1.setnull();
                    presenter1.pauseMusic();
                }
                if (presenter2 != null) {
                    presenter2.setnull();
                    presenter2.pauseMusic();
                }
                if (presenter3 != null) {
                    presenter3.setnull();
                    presenter3.pauseMusic();
                }
                // Entering the single-track mode, the slot panel slides out to the right and the
                // single panel slides in from the left, each over 800 ms; the three-slot branch
                // uses the opposite directions.
                if (!layoutplayer1.isShown()) {
                    Animation hyperspaceJumpAnimation =
                            AnimationUtils.makeOutAnimation(this, true);
                    hyperspaceJumpAnimation.setDuration(800);
                    layoutplayer2.startAnimation(hyperspaceJumpAnimation);
                    layoutplayer2.setVisibility(View.GONE);

                    Animation hyperspaceJumpAnimation2 =
                            AnimationUtils.makeInAnimation(this, true);
                    hyperspaceJumpAnimation2.setDuration(800);
                    layoutplayer1.startAnimation(hyperspaceJumpAnimation2);
                    layoutplayer1.setVisibility(View.VISIBLE);

                }


                selectbean = musicbean.getMusicdata().get(position).getLists().get(position_lits);
                if (!TextUtils.isEmpty(title)) {

                    texttitle.setText(title);
                }

                // Without a stored index, the track is resumed with rePlayMusic. Otherwise the
                // same index in the same category (switchindex) toggles between pause and resume,
                // and a different index or category starts fresh: with "2" stored and switchindex
                // 1, an event for (1, 2) pauses if playing, while (0, 2) starts a new playback.
                if (TextUtils.isEmpty(isplay)) {
                    presenter.rePlayMusic(selectbean);
                    editor.putString("position", String.valueOf(position_lits));
                    editor.commit();

                } else {

                    if (String.valueOf(position_lits).equals(isplay)) {
                        // The nested if has its own else, so the outer else below pairs with the
                        // switchindex test, not with musicisplaying.
                        if (switchindex == position)
                            if (musicisplaying) {
                                presenter.pauseMusic();
                            } else {
                                presenter.rePlayMusic(selectbean);

                            }
                        else {
                            presenter.setnull();
                            presenter.playmusic(selectbean);
                        }
                    } else {
                        presenter.setnull();
                        presenter.playmusic(selectbean);

                    }
                    editor.putString("position", String.valueOf(position_lits));
                    editor.commit();
                }
                // Recorded so the next pick can tell a repeat in the same category from one in
                // another.
                switchindex = position;

            } else if (playtype == 2) {
                // The single-track player is paused so that only the slots sound.
                if (presenter != null) {
                    presenter.setnull();
                    presenter.pauseMusic();
                }
                layoutbg.setVisibility(View.GONE);
                layoutbgzry.setVisibility(View.VISIBLE);

                if (layoutGuidance.isShown()) {
                    animateClose(layoutGuidance);

                }
                // Re-enables isisplayzry, which onPlayPauseBtnClickedZRY turned off.
                flag = true;
                // The icon URL is stored without its "-disable" marker; a paused slot is shown
                // through its 0.5 alpha instead.
                String iconurl = (String) eventBusModel.getFourthObject();

                if (iconurl.contains("-disable")) {

                    iconurl = iconurl.replaceAll("-disable", "");
                }

                MusiclistBean.MusicdataBean.ListsBean bean = (MusiclistBean.MusicdataBean.ListsBean) eventBusModel.getFiveObject();
                // "1" asks for the track to play and "2" for it to pause, as carried by the
                // event's bean.
                String s = bean.getIsshow();

                if (!layoutplayer2.isShown()) {

                    Animation hyperspaceJumpAnimation =
                            AnimationUtils.makeOutAnimation(this, false);

                    hyperspaceJumpAnimation.setDuration(800);
                    layoutplayer1.startAnimation(hyperspaceJumpAnimation);
                    layoutplayer1.setVisibility(View.GONE);

                    Animation hyperspaceJumpAnimation2 =
                            AnimationUtils.makeInAnimation(this, false);
                    hyperspaceJumpAnimation2.setDuration(800);
                    layoutplayer2.startAnimation(hyperspaceJumpAnimation2);
                    layoutplayer2.setVisibility(View.VISIBLE);

                }


                // The track already sits in a slot, found by its position: "2" pauses that slot
                // and dims its icon, and "1" drops its pause records and resumes it at full
                // opacity.
                if (listpostion.contains(position_lits)) {

                    int k = 0;
                    for (int i = 0; i < listpostion.size(); i++) {
                        if (listpostion.get(i) == position_lits) {
                            k = i;
                            break;
                        }
                    }
                    if (s.equals("2")) {
                        Glide.with(this).load(iconurl).into(listimg.get(k));
                        listiconurl.set(k, iconurl);
                        listimg.get(k).setAlpha(0.5f);

                        // The track position is recorded, as onPlayPauseBtnClickedZRY does.
                        liststopactivity.add(position_lits);
                        if (k == 0) {
                            presenter1.pauseMusic();
                        } else if (k == 1) {
                            presenter2.pauseMusic();
                        } else if (k == 2) {
                            presenter3.pauseMusic();
                        }
                    } else if (s.equals("1")) {

                        for (int i = 0; i < liststopactivity.size(); i++) {
                            if (liststopactivity.get(i) == position_lits) {
                                liststopactivity.remove(i);
                            }
                        }

                        Glide.with(this).load(iconurl).into(listimg.get(k));
                        listiconurl.set(k, iconurl);
                        listimg.get(k).setAlpha(1.0f);

                        if (k == 0) {
                            presenter1.rePlayMusic(listdataplay.get(0));
                        } else if (k == 1) {
                            presenter2.rePlayMusic(listdataplay.get(1));
                        } else if (k == 2) {
                            presenter3.rePlayMusic(listdataplay.get(2));
                        }
                    }

                    // The slot keeps the state and bean from the event, so later slot loops see
                    // the new state.
                    listshow.set(k, s);
                    listdataplay.set(k, bean);

                    // Reset to 0 so that setPlaying1 and setPlaying2 update the timer again.
                    timeing = 0;

                } else {

                    if (listiconurl.size() >= 3) {
                        // a == 1: a paused slot exists, a == 2: all slots are playing
                        int a = 2;
                        int stopIndex = -1;
                        for (int i = 0; i < listpostion.size(); i++) {
                            if (listshow.get(i).toString().equals("2")) {
                                stopIndex = i;
                                a = 1;
                                break;
                            }
                        }
                        // Without canal, a paused slot is overwritten in place: for listshow ["1",
                        // "2", "1"] and no pause records, h is 1, so the new track takes slot 1
                        // while slots 0 and 2 keep their players. With canal set, or with no
                        // paused slot (a == 2), the new track is appended and slot 0 is dropped.
                        if (a == 1) {
                            if (canal == false) {
                                int h = stopIndex;
                                timeing = 0;

                                // With no pause records, h stays the first paused slot. When a
                                // matching position exists, h becomes that slot instead of the
                                // first paused one.
                                for (int i = 0; i < listpostion.size() && !liststopactivity.isEmpty(); i++) {
                                    if (listpostion.get(i) == liststopactivity.get(0)) {
                                        h = i;
                                        break;
                                    }
                                }
                                listtitle.remove(h);
                                listiconurl.remove(h);
                                listpostion.remove(h);
                                listshow.remove(h);
                                listdataplay.remove(h);

                                listiconurl.add(h, iconurl);
                                listpostion.add(h, position_lits);
                                listshow.add(h, s);
                                listtitle.add(h, title);
                                listdataplay.add(h, bean);
                                ImageView imageView = listimg.get(h);
                                listimg.remove(h);
                                listimg.add(h, imageView);
                            } else {
                                // Marks that slot 0 was pushed out, so setPlaying1 and setPlaying2
                                // leave the timer alone.
                                timeing = 1;
                                listtitle.add(title);
                                listiconurl.add(iconurl);
                                listpostion.add(position_lits);
                                listshow.add(s);
                                listdataplay.add(bean);

                                listiconurl.remove(0);
                                listpostion.remove(0);
                                listshow.remove(0);
                                listdataplay.remove(0);
                                listtitle.remove(0);
                                ImageView imageView = listimg.get(0);
                                listimg.remove(0);
                                listimg.add(imageView);


                            }
                            // canal applies to one pick only.
                            canal = false;


                        }else if (a == 2) {
                            timeing = 1;
                            listtitle.add(title);
                            listiconurl.add(iconurl);
                            listpostion.add(position_lits);
                            listshow.add(s);
                            listdataplay.add(bean);

                            listiconurl.remove(0);
                            listpostion.remove(0);
                            listshow.remove(0);
                            listdataplay.remove(0);
                            listtitle.remove(0);
                            ImageView imageView = listimg.get(0);
                            listimg.remove(0);
                            listimg.add(imageView);

                        }

                    } else {
                        listiconurl.add(iconurl);
                        listpostion.add(position_lits);
                        listshow.add(s);
                        listdataplay.add(bean);
                        listtitle.add(title);
                    }

                    // Every filled slot is redrawn and its player set to match listshow: "1"
                    // restarts the slot's track after setnull, and anything else pauses it.
                    // Appending after a drop moves tracks to other slots, so every slot is
                    // refreshed.
                    for (int i = 0; i < listiconurl.size(); i++) {
                        Glide.with(this).load(listiconurl.get(i)).into(listimg.get(i));
                        String s1 = listshow.get(i);
                        if (i == 0) {
                            if (s1.equals("1")) {
                                presenter1.setnull();

                                presenter1.playMusic(listdataplay.get(0));
                            } else {
                                presenter1.pauseMusic();
                            }

                        } else if (i == 1) {
                            if (s1.equals("1")) {
                                presenter2.setnull();

                                presenter2.playMusic(listdataplay.get(1));
                            } else {
                                presenter2.pauseMusic();
                            }

                        } else if (i == 2) {
                            {
                                if (s1.equals("1")) {
                                    presenter3.setnull();

                                    presenter3.playMusic(listdataplay.get(2));
                                } else {
                                    presenter3.pauseMusic();
                                }

                            }

                        }

                    }
                    String mm = "";
                    for (int k = 0; k < listtitle.size(); k++) {
                        mm += listtitle.get(k) + " ";
                    }
                    texttitle.setText(mm);

                    // After 3000 ms, single-loop is applied again to each filled slot, reading
                    // listdataplay as it is then, so a slot change within those 3 seconds is what
                    // gets looped.
                    if (loopplay == true) {

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                for (int i = 0; i < listiconurl.size(); i++) {

                                    if (i == 0) {
                                        presenter1.onSinglePlayClicked(listdataplay.get(0));
                                    } else if (i == 1) {
                                        presenter2.onSinglePlayClicked(listdataplay.get(1));
                                    } else if (i == 2) {
                                        {
                                            presenter3.onSinglePlayClicked(listdataplay.get(2));
                                        }

                                    }

                                }
                            }
                        }, 3000);


                    }
                }
            }
        } else if ("buy_music_finish".equals(eventBusModel.getCode())) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // During the reload, initViewPager replaces currentitem with the "currentItem" extra
            // of the current intent.
            currentitem = (int) eventBusModel.getObject();
            presenter.getmusic(this);
        } else if ("update_Evaluated".equals(eventBusModel.getCode())) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            presenter.getmusic(this);
        } else if ("on_payment_successed".equals(eventBusModel.getCode())) {
            // nothing to do for this event
        } else if ("buy_vip_activity".equals(eventBusModel.getCode())) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            currentitem = (int) eventBusModel.getObject();
            presenter.getmusic(this);

        } else if ("finish_buy_activity".equals(eventBusModel.getCode())) {

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            currentitem = (int) eventBusModel.getObject();
            presenter.getmusic(this);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_music_new2;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks up the four fragments and gives them this activity as listener, builds the four
     * presenters on their own ViewModels, starts the catalogue load with presenter.getmusic and
     * fills listimg through setimg, which every slot drawing indexes into.
     */
    @Override
    protected void initView() {
        //隐藏titleBar
        ImmersionBar.with(this).init();
        hideTitleBar();
        sharedPreferences = getSharedPreferences("switchmusic", Context.MODE_PRIVATE);
        // The editor is kept in a field for the commits in onEvent, onNewIntent, setfromdata and
        // the exit paths.
        editor = sharedPreferences.edit();
        // May be null when the extra is missing; onSuccessMusic tests it with TextUtils.isEmpty,
        // which accepts null.
        fromactivity = getIntent().getStringExtra("fromactivity");


        setanimator();

        // The stored index, null when none, goes to the controller here and again in each
        // setPlaying call.
        String isplay = sharedPreferences.getString("position", null);
        controllerFragment = (Music4ControllerFragmentNew) getSupportFragmentManager().findFragmentById(R.id.bottom_controllernew);
        controllerFragment.setMusciControllerListener(this);
        controllerFragment.setisplay(isplay);
        countDownFragment = (MusicCountDownFragmentNew) getSupportFragmentManager().findFragmentById(R.id.count_down_fragmentnew);
        // maxDutation is still 0 here; setSeekBarMaxValue passes the real length once presenter
        // reports it, and maxDutation1 below is likewise still 0.
        countDownFragment.setDuration(maxDutation);
        countDownFragment.setMusicCountDownListener(this);

        controllerFragmentZRY = (Music4ControllerFragmentNewZRY) getSupportFragmentManager().findFragmentById(R.id.bottom_controllernewzry);
        controllerFragmentZRY.setMusciControllerListenerZRY(this);
        // listdataplay is still empty, so the size is 0; setPlaying1, 2 and 3 send the current
        // size with every report.
        controllerFragmentZRY.setsize(listdataplay.size());

        countDownFragmentZRY = (MusicCountDownFragmentNewZRY) getSupportFragmentManager().findFragmentById(R.id.count_down_fragmentnewzry);
        countDownFragmentZRY.setDurationZRY(maxDutation1);
        countDownFragmentZRY.setMusicCountDownListenerZRY(this);

        // Each presenter gets its own ViewModel class, so the four players keep separate state
        // while sharing this activity as view.
        MusicDetailViewNewModel model = ViewModelProviders.of(this).get(MusicDetailViewNewModel.class);//获取对应的数据辅助类
        presenter = new MusciNewPresenter(model, this);
        presenter.getmusic(this);
        presenter.initView(this);

        MusicDetailViewNewModel1 model1 = ViewModelProviders.of(this).get(MusicDetailViewNewModel1.class);//获取对应的数据辅助类
        presenter1 = new MusciNewPresenter1(model1, this);
        presenter1.initView(this);

        MusicDetailViewNewModel2 model2 = ViewModelProviders.of(this).get(MusicDetailViewNewModel2.class);//获取对应的数据辅助类
        presenter2 = new MusciNewPresenter2(model2, this);
        presenter2.initView(this);

        MusicDetailViewNewModel3 model3 = ViewModelProviders.of(this).get(MusicDetailViewNewModel3.class);//获取对应的数据辅助类
        presenter3 = new MusciNewPresenter3(model3, this);
        presenter3.initView(this);
        model.countDownEndLiveData.observe(this, countDownText -> {
        });

        setimg();

        musicViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Ring changes are handled by the inner listener, which seeks only in the single-track
        // mode.
        circleSeekbar.setOnSeekBarChangeListener(new CircleSeekBarOnChangeListener());
        recyclerGuide.setLayoutManager(new LinearLayoutManager(this));
        initmusicplayanimator();

    }

    /**
     * isPlaying is the state the controller shows: a playing track is paused, and a paused one is
     * resumed from selectbean.
     */
    @Override
    public void onPlayPauseBtnClicked(boolean isPlaying) {


        if (isPlaying) {
            presenter.pauseMusic();
        } else {
            presenter.rePlayMusic(selectbean);
        }

    }

    /**
     * isClicked stops setSeekBarMaxValue from passing later lengths into countDownFragment.
     */
    @Override
    public void onSinglePlayClicked() {
        isClicked = true;
        showToast("单曲循环播放");
        presenter.onSinglePlayClicked(selectbean);
    }


    /**
     * The countdown needs a known track length, so the panel opens only after setSeekBarMaxValue
     * has reported one above 0; an already open panel is left as it is.
     */
    @Override
    public void onClickCountDownBtn() {
        //显示定时对话框
        if (maxDutation > 0) {
            if (llContainernew.getVisibility() != View.VISIBLE) {
                AnimUtils.showTranslateAnim(llContainernew);
                presenter.setCountDownStatus(true);
            }
        } else {
            showToast("获取音乐信息失败，无法定时关闭");
        }
    }

    /**
     * When false, isisplayzry ignores play state reports; onPlayPauseBtnClickedZRY clears it, and
     * a three-slot pick in onEvent sets it again.
     */
    boolean flag = true;

    /**
     * A true isPlaying pauses every slot, marks each one "2", records its position in
     * liststopactivity, dims all icons, sets canal and cancels the timer. A false one resumes each
     * filled slot, marks all "1", clears the records and starts a new Timer that continues from
     * the remaining timer_couting, since initTimerStatus is not called.
     */
    @Override
    public void onPlayPauseBtnClickedZRY(boolean isPlaying) {
        // Turned off so that the play state reports caused by the pauses and resumes below do not
        // cancel or restart the timer again; setisplayzry handles the timer instead.
        flag = false;
        setisplayzry(isPlaying);
        if (isPlaying) {
            canal = true;
            presenter1.pauseMusic();
            presenter2.pauseMusic();
            presenter3.pauseMusic();
            MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(indexzry);

            for (int i = 0; i < listpostion.size(); i++) {
                listshow.set(i, "2");
                liststopactivity.add(listpostion.get(i));
                mf.suspendmusic(indexzry, listpostion.get(i));
            }
            for (int i = 0; i < listimg.size(); i++) {
                listimg.get(i).setAlpha(0.5f);
            }


        } else {
            for (int i = 0; i < listiconurl.size(); i++) {
                if (i == 0) {

                    presenter1.rePlayMusic(listdataplay.get(0));
                } else if (i == 1) {
                    presenter2.rePlayMusic(listdataplay.get(1));
                } else if (i == 2) {
                    {
                        presenter3.rePlayMusic(listdataplay.get(2));
                    }

                }
            }
            MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(indexzry);
            for (int i = 0; i < listpostion.size(); i++) {
                listshow.set(i, "1");
                liststopactivity.clear();
                mf.playmusiczry(indexzry, listpostion.get(i));
            }
            for (int i = 0; i < listimg.size(); i++) {
                listimg.get(i).setAlpha(1.0f);
            }


        }
    }

    /**
     * Loops every filled slot: a running timer is cancelled and reset to TotalNum, mHandler shows
     * that value once, and the flags are set for slot 0 and for each other slot that has reported
     * a length, so later length reports no longer reach the countdown.
     */
    @Override
    public void onSinglePlayClickedZRY() {
        loopplay = true;
        if (timer != null) {
            timer.cancel();
            initTimerStatus();
            mHandler.sendEmptyMessage(1);
        }
        isClickedZRY = true;
        // A nonzero maxDutation2 means presenter2 has reported a length for slot 1.
        if (maxDutation2 != 0) {
            isClickedZRY2 = true;
        }
        if (maxDutation3 != 0) {
            isClickedZRY3 = true;
        }

        showToast("单曲循环播放");
        for (int i = 0; i < listiconurl.size(); i++) {

            if (i == 0) {
                presenter1.onSinglePlayClicked(listdataplay.get(0));
            } else if (i == 1) {
                presenter2.onSinglePlayClicked(listdataplay.get(1));
            } else if (i == 2) {
                {
                    presenter3.onSinglePlayClicked(listdataplay.get(2));
                }

            }

        }


    }

    /**
     * Slot 0's length decides whether the three-slot countdown panel may open.
     */
    @Override
    public void onClickCountDownBtnZRY() {
        //显示定时对话框
        if (maxDutation1 > 0) {
            if (llContainernewzry.getVisibility() != View.VISIBLE) {
                AnimUtils.showTranslateAnim(llContainernewzry);
                presenter1.setCountDownStatus(true);
            }
        } else {
            showToast("获取音乐信息失败，无法定时关闭");
        }
    }

    /**
     * Each of the three slot presenters is told that the countdown panel is closed.
     */
    @Override
    public void onCloseClickZRY() {
        if (llContainernewzry.getVisibility() == View.VISIBLE) {
            AnimUtils.hideTranslateAnim(llContainernewzry);
            presenter1.setCountDownStatus(false);
            presenter2.setCountDownStatus(false);
            presenter3.setCountDownStatus(false);
        }
    }

    /**
     * Slot 0's countdown choice hands the fragment the playnum of the slot 0 track, while the slot
     * 1 and slot 2 choices below pass the running timer_couting.
     */
    @Override
    public void onCountDownItemClickZRY1() {
        isClickedZRY = true;
        controllerFragmentZRY.onCountDownItemClickZRY();
        countDownFragmentZRY.setplaymusictime(listdataplay.get(0).getPlaynum());

    }

    @Override
    public void onCountDownItemClickZRY2() {
        isClickedZRY2 = true;
        controllerFragmentZRY.onCountDownItemClickZRY();
        countDownFragmentZRY.setplaymusictime2(timer_couting);
    }

    @Override
    public void onCountDownItemClickZRY3() {
        isClickedZRY3 = true;
        controllerFragmentZRY.onCountDownItemClickZRY();
        countDownFragmentZRY.setplaymusictime3(timer_couting);
    }

    /**
     * Confirms a countdown choice for all slots: the flags are set for slot 0 and for each slot
     * with a reported length, each slot marked "1" is resumed, and the panel is closed through
     * onCloseClickZRY.
     */
    @Override
    public void onCountDownItemClickZRY() {

        isClickedZRY = true;
        if (maxDutation2 != 0) {
            isClickedZRY2 = true;
        }
        if (maxDutation3 != 0) {
            isClickedZRY3 = true;
        }
        controllerFragmentZRY.onCountDownItemClickZRY();

        for (int k = 0; k < listiconurl.size(); k++) {
            String s = listshow.get(k);
            if (k == 0) {
                if (s.equals("1")) {

                    presenter1.rePlayMusic(listdataplay.get(0));
                }
            } else if (k == 1) {
                if (s.equals("1")) {

                    presenter2.rePlayMusic(listdataplay.get(1));
                }
            } else if (k == 2) {
                if (s.equals("1")) {

                    presenter3.rePlayMusic(listdataplay.get(2));
                }
            }
        }

        onCloseClickZRY();
    }

    /**
     * A null result is ignored. Otherwise the pager is rebuilt from the new catalogue, which
     * happens again after each reload triggered in onEvent.
     */
    @Override
    public void onSuccessMusic(MusiclistBean bean) {
        if (bean != null) {
            musicViewpager.setVisibility(View.VISIBLE);
            layoutNodata.setVisibility(View.GONE);
            musicbean = bean;
            initViewPager(bean);
            // A start with fromactivity "1" applies the launch extras until their track has been
            // played, so a track to buy first plays on the reload after the purchase.
            if (!TextUtils.isEmpty(fromactivity)) {
                if (fromactivity.equals("1")) {

                    setfromdata();
                }
            }

        }
    }

    /**
     * The no-data layout holds text_reload, whose click calls presenter.getmusic again.
     */
    @Override
    public void onFailure(String msg) {
        musicViewpager.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.VISIBLE);
    }

    /**
     * Offers Wi-Fi settings through the "android.net.wifi.PICK_WIFI_NETWORK" action; the cancel
     * button only closes the dialog.
     */
    @Override
    public void onfailureing() {
        new AlertDialog(this, 0).builder().setTitle("网络连接失败").setMsg(
                "请到设置里面开启您的网络").setPositiveButton("去设置",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null).show();


    }

    @Override
    public void musicCountDownEndFinish() {

    }

    /**
     * position is in milliseconds; 0 updates the text but leaves the ring where it is, and 65,400
     * is shown as "01:05" after rounding in toDurationText.
     */
    @Override
    public void updateProgress(int position) {
        if (position > 0) {
            circleSeekbar.setProgress(position);
        }
        textimeStart.setText(toDurationText(position));
    }

    /**
     * 初始化属性动画
     */
    private void initmusicplayanimator() {
        // The disc turns once every 60 seconds, endlessly and at constant speed.
        mAnimator = ObjectAnimator.ofFloat(imgmusciplay, "rotation", 0f, 360f);
        // 动画时长为60秒
        mAnimator.setDuration(60 * 1000);
        // 重复次数为无限次
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // 动画是连续的
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 动画是匀速的
        mAnimator.setInterpolator(new LinearInterpolator());

    }

    /**
     * 标记动画是否启动
     */
    int animStarted = 0;

    /**
     * 重点，在此开始或者暂停音乐动画
     */
    @Override
    public void setPlaying(boolean playing) {

        // start() runs only the first time; later plays call resume() so the disc continues from
        // the angle where pause() stopped it. The controller then gets the new state and the
        // stored track index, read again because onEvent may just have changed it.
        if (playing) {
            if (animStarted == 0) {
                mAnimator.start();
            } else {
                mAnimator.resume();
            }
            animStarted = 1;
        } else {
            mAnimator.pause();
        }
        musicisplaying = playing;
        controllerFragment.setPlauPauseBtnChanged(playing);
        String isplay = sharedPreferences.getString("position", null);
        controllerFragment.setisplay(isplay);


    }

    /**
     * All three slot states go to the controller together for its single button, and the size
     * tells it how many slots are filled. While timeing is 1, reports from slots 0 and 1 leave the
     * timer alone; setPlaying3 has no such check.
     */
    @Override
    public void setPlaying1(boolean playing) {
        musicisplaying1 = playing;
        controllerFragmentZRY.setPlauPauseBtnChangedZRY(musicisplaying1, musicisplaying2, musicisplaying3);
        controllerFragmentZRY.setsize(listdataplay.size());
        if (timeing != 1) {
            isisplayzry(musicisplaying1, musicisplaying2, musicisplaying3);
        }
    }

    @Override
    public void setPlaying2(boolean playing) {
        musicisplaying2 = playing;
        controllerFragmentZRY.setPlauPauseBtnChangedZRY(musicisplaying1, musicisplaying2, musicisplaying3);
        controllerFragmentZRY.setsize(listdataplay.size());
        if (timeing != 1) {
            isisplayzry(musicisplaying1, musicisplaying2, musicisplaying3);
        }
    }

    @Override
    public void setPlaying3(boolean playing) {
        musicisplaying3 = playing;
        controllerFragmentZRY.setPlauPauseBtnChangedZRY(musicisplaying1, musicisplaying2, musicisplaying3);
        controllerFragmentZRY.setsize(listdataplay.size());
        isisplayzry(musicisplaying1, musicisplaying2, musicisplaying3);

    }

    /**
     * Acts only while flag is true and a timer has been created: when all three slots are stopped
     * the timer is cancelled, and otherwise it is replaced by a new Timer that continues from
     * timer_couting. Since startTimer ticks at once, each such restart also counts down one second
     * right away.
     */
    public void isisplayzry(boolean is1, boolean is2, boolean is3) {

        if (flag) {
            if (timer != null) {
                if (is1 == false && is2 == false && is3 == false) {

                    Log.e("isplay", "111111111111111111");
                    timer.cancel();

                } else {

                    Log.e("isplay", "2222222222222222222");
                    timer.cancel();
                    startTimer();
                }

                Log.e("isplay", " ");
            }
        }


    }

    /**
     * isplay is the state before the tap: pausing cancels the timer, and resuming starts a new one
     * at the remaining time.
     */
    private void setisplayzry(boolean isplay) {
        if (isplay) {
            if (timer != null) {
                timer.cancel();
            }


        } else {


            startTimer();

        }

    }

    /**
     * Applies a length picked in the countdown fragment, in the same milliseconds as
     * timer_couting, but only once a timer exists: the old timer is cancelled, the count is reset
     * to time, and ticking starts again.
     */
    @Override
    public void onsetzrytime(int time) {
        if (timer != null) {
            timer.cancel();
            TotalNum = time;
            initTimerStatus();
            startTimer();
        }
    }

    /**
     * playnum 1, 2 and 3 give 15, 30 and 60 minutes; playnum 2, for example, gives 1,800,000 ms,
     * or 1,800 ticks. Any other value keeps the previous TotalNum.
     */
    private void setzrtcountdowm() {

        int playnum = musicbean.getMusicdata().get(indexzry).getLists().get(positionzry).getPlaynum();
        if (playnum == 1) {
            TotalNum = 15 * 60 * 1000;
        } else if (playnum == 2) {
            TotalNum = 30 * 60 * 1000;
        } else if (playnum == 3) {
            TotalNum = 60 * 60 * 1000;
        }


        initTimerStatus();
        startTimer();
        timerStatus = 1;


    }

    /**
     * Runs on the Timer's own thread and touches only timer_couting before posting to mHandler,
     * which does the view work. At 0 it cancels itself and resets the count to TotalNum.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            timer_couting -= timer_unit;
            if (timer_couting == 0) {
                cancel();
                initTimerStatus();
            }
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * The first tick runs at once, then one runs every 1000 ms: with TotalNum 900,000 the first
     * message already shows "14:59".
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new MyTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, timer_unit);
    }

    private void initTimerStatus() {
        timerStatus = 0;
        timer_couting = TotalNum;
    }

    /**
     * Formats milliseconds as minutes and seconds without an hour field, so minutes can pass 59:
     * 3,725,000 gives 62 minutes and 5 seconds, "62:05". Under a minute, the minute part is "00".
     */
    private String formateTimer(long time) {
        int second_total = 0;

        if (time >= (1000 * 60)) {
            int minute = (int) (time / 60000);
            time = time - minute * 1000 * 60;
            second_total = minute;
        }
        int second = (int) (time / 1000);
        return (formateNumber(second_total) + ":" + formateNumber(second));
    }

    /**
     * Pads to two digits, so 5 becomes "05" and 62 stays "62".
     */
    private String formateNumber(int number) {
        return String.format("%02d", number);
    }

    /**
     * 设置滑动条的最大值,同时倒计时的参数
     *
     * @param dutation
     */
    @Override
    public void setSeekBarMaxValue(int dutation) {

        // Called with the single track's length in milliseconds. Until the user picks a countdown
        // item or single-loop (isClicked), each new length above 0 is also passed to
        // countDownFragment, and presenter is told that the fragment is ready; a length of 0 or
        // less leaves the ring maximum unchanged.
        this.maxDutation = dutation;
        if (maxDutation > 0) {
            circleSeekbar.setProgressMax(maxDutation);
        }
        textimeStart.setText(toDurationText(0));
        texttimeEnd.setText(toDurationText(dutation));
        //刷新下
        if (!isClicked) {
            if (maxDutation > 0 && countDownFragment != null) {
                countDownFragment.setDuration(maxDutation);

                presenter.onCountDownFragmentPrepared();

            }
        }

    }

    @Override
    public void setSeekBarMaxValue1(int dutation) {
        // Slot 0's length also starts the sleep timer through setzrtcountdowm, so each new slot 0
        // track starts a fresh countdown from its playnum until isClickedZRY is set.
        this.maxDutation1 = dutation;
        if (!isClickedZRY) {

            if (maxDutation1 > 0 && countDownFragmentZRY != null) {
                countDownFragmentZRY.setDurationZRY(maxDutation1);

                presenter1.onCountDownFragmentPrepared();
                setzrtcountdowm();

            }
        }

    }

    @Override
    public void setSeekBarMaxValue2(int dutation) {
        // Slots 1 and 2 only pass their lengths on; the timer follows slot 0.
        this.maxDutation2 = dutation;
        if (!isClickedZRY2) {

            if (maxDutation2 > 0 && countDownFragmentZRY != null) {
                countDownFragmentZRY.setDurationZRY2(maxDutation2);
                presenter2.onCountDownFragmentPrepared();

            }
        }

    }

    @Override
    public void setSeekBarMaxValue3(int dutation) {
        this.maxDutation3 = dutation;
        if (!isClickedZRY3) {

            if (maxDutation3 > 0 && countDownFragmentZRY != null) {
                countDownFragmentZRY.setDurationZRY3(maxDutation3);

                presenter3.onCountDownFragmentPrepared();

            }
        }

    }


    /**
     * Category of the last single-track pick, -1 before any; onEvent compares it with the new
     * pick's category.
     */
    int switchindex = -1;

    /**
     * presenter reports that single-loop is on, and the controller shows it.
     */
    @Override
    public void selectSinglePlay() {

        if (controllerFragment != null) {
            controllerFragment.selectSinglePlay();

        }

    }

    /**
     * All three slot presenters report to the same controller method.
     */
    @Override
    public void selectSinglePlay1() {

        if (controllerFragmentZRY != null) {
            controllerFragmentZRY.selectSinglePlayZRY();
        }

    }

    @Override
    public void selectSinglePlay2() {
        if (controllerFragmentZRY != null) {
            controllerFragmentZRY.selectSinglePlayZRY();
        }

    }

    @Override
    public void selectSinglePlay3() {
        if (controllerFragmentZRY != null) {
            controllerFragmentZRY.selectSinglePlayZRY();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the single-track countdown panel only if it is open, and tells presenter that it is
     * closed.
     */
    @Override
    public void onCloseClick() {
        if (llContainernew.getVisibility() == View.VISIBLE) {
            AnimUtils.hideTranslateAnim(llContainernew);
            presenter.setCountDownStatus(false);
        }
    }

    /**
     * 点击完成的回调
     */
    @Override
    public void onCountDownItemClick() {

        // Set so that later length reports no longer overwrite the user's choice in
        // countDownFragment; the current track is then resumed if one was picked, and the panel is
        // closed.
        isClicked = true;
        controllerFragment.onCountDownItemClick();
        if (selectbean != null) {
            presenter.rePlayMusic(selectbean);

        }
        onCloseClick();
    }


    /**
     * Slots 0, 1 and 2 start out drawn into img1, img2 and img3; the list is cleared first so that
     * a repeat call does not add the views twice.
     */
    private void setimg() {
        listimg.clear();
        listimg.add(img1);
        listimg.add(img2);
        listimg.add(img3);
    }

    /**
     * Turns "mm:ss" into seconds, so "03:25" gives 3 * 60 + 25 = 205. Without a ':', indexOf
     * returns -1 and substring throws StringIndexOutOfBoundsException, and non-digits make
     * parseInt throw NumberFormatException.
     */
    public long formatTurnSecond(String str) {
        int index = str.indexOf(":");
        String m = str.substring(0, index);
        String ss = str.substring(index + 1);
        return Integer.parseInt(m) * 60 + Integer.parseInt(ss);
    }


    /**
     * 加载ViewPager
     */
    private void initViewPager(MusiclistBean bean) {
        // Reread from the intent on every rebuild, so a reload returns to the page named in the
        // current intent.
        currentitem = getIntent().getIntExtra("currentItem", 0);

        if (bean != null) {


            for (int i = 0; i < bean.getMusicdata().size(); i++) {

                // One page per category, given its index; Adapter.getItem hands these same objects
                // back.
                listfragment.add(MusicFragmentNew.newInstance(i));


            }

            adapter = new Adapter(getSupportFragmentManager(), bean);

            //初始化适配器

            musicViewpager.setAdapter(adapter);
            // The limit equals the number of categories, so every category page is kept in memory.
            musicViewpager.setOffscreenPageLimit(bean.getMusicdata().size());
            musicViewpager.setCurrentItem(currentitem);

            // Up to four tabs share the width; more than four scroll.
            if (bean.getMusicdata().size() > 4) {
                tabMusic.setTabMode(XTabLayout.MODE_SCROLLABLE);

            } else {
                tabMusic.setTabMode(XTabLayout.MODE_FIXED);

            }
            tabMusic.setupWithViewPager(musicViewpager);

        }
    }

    /**
     * getItemPosition returns POSITION_NONE, so this call makes the pager treat every page as
     * changed and rebuild it.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Seeking works only after a single-track pick: touch start stops the presenter's progress
     * updates, and release seeks to the ring's progress. Before any pick, both reset the ring to 0
     * and show a toast.
     */
    private class CircleSeekBarOnChangeListener implements CircleSeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(int progress) {

        }

        @Override
        public void onStartTrackingTouch() {
            if (othermusic) {


                circleSeekbar.setEnabled(true);
                presenter.stopSeekbarUpdate();
            } else {
                circleSeekbar.setProgress(0);
                showToast("请选择音乐");
            }
        }

        @Override
        public void onStopTrackingTouch() {
            if (othermusic) {
                circleSeekbar.setEnabled(true);
                presenter.mediaPlayerSeekPos(circleSeekbar.getProgress());
            } else {
                circleSeekbar.setProgress(0);
                showToast("请选择音乐");
            }
        }
    }

    @OnClick({R.id.imgback, R.id.imgsearch, R.id.text_reload, R.id.layouyonclick, R.id.img_guidance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Full exit: close any open countdown panel, cancel and reset the timer, stop the
            // disc, destroy all four players, clear the stored position and remove the activity.
            // onKeyDown repeats these steps for the back key.
            case R.id.imgback:
                if (llContainernew.getVisibility() == View.VISIBLE) {
                    AnimUtils.hideTranslateAnim(llContainernew);
                    presenter.setCountDownStatus(false);
                }
                if (llContainernewzry.getVisibility() == View.VISIBLE) {
                    AnimUtils.hideTranslateAnim(llContainernewzry);
                    presenter1.setCountDownStatus(false);
                    presenter2.setCountDownStatus(false);
                    presenter3.setCountDownStatus(false);
                }
                if (timer != null) {
                    timer.cancel();
                    initTimerStatus();
                    // After initTimerStatus, this message shows the full TotalNum once.
                    mHandler.sendEmptyMessage(1);
                }
                if (mAnimator != null) {

                    mAnimator.end();
                }
                presenter.destroyMusic();
                presenter1.destroyMusic();
                presenter2.destroyMusic();
                presenter3.destroyMusic();
                // With "position" cleared, the next visit starts with no stored track, so its
                // first single pick resumes with rePlayMusic instead of comparing indexes.
                editor.clear();
                editor.commit();
                removeActivity(this);
                break;
            case R.id.imgsearch:
                Intent intent = new Intent();
                intent.setClass(this, MusicNewSearchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.splash_in, R.anim.splash_out);

                break;
            case R.id.img_guidance:
                animateClose(layoutGuidance);
                break;
            case R.id.layouyonclick:
                // The guidance panel toggles only after a single-track pick, and only when that
                // track has guidance; otherwise a toast is shown.
                if (othermusic) {

                    if (Guidance != null) {


                        if (layoutGuidance.isShown()) {
                            animateClose(layoutGuidance);
                        } else {
                            animateOpen(layoutGuidance);
                        }
                    } else {
                        showToast("此音乐暂无训练指导");
                    }
                } else {
                    showToast("请选择音乐");
                }
                break;
            // Retries the catalogue load after onFailure has shown the no-data layout.
            case R.id.text_reload:
                presenter.getmusic(this);
                break;
        }
    }

    /**
     * dp值转px值
     *
     * @param dpValue dp值
     * @return 对应的px值
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10.5 dp at density 1.5 is 15.75 px, and adding 0.5 before
        // the cast gives 16 instead of 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 打开面板
     */
    private void animateOpen(View container) {
        // The white background stays while the panel is open, and animateClose restores the image
        // background at the end; the panel grows from 0 to 160 dp over 600 ms.
        layoutfragemne.setBackgroundColor(Color.parseColor("#ffffff"));
        container.setVisibility(View.VISIBLE);
        int EXPAND_DP = dip2px(this, 160);
        ValueAnimator animator = createDropAnimator(container, 0, EXPAND_DP);
        animator.setDuration(600);
        animator.start();
    }

    /**
     * 关闭面板
     */
    private void animateClose(final View view) {
        // Shrinks from the current height to 0 over 600 ms and only then hides the view, so the
        // height is left at 0 and animateOpen grows it from 0 again.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.setDuration(600);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                layoutfragemne.setBackground(getResources().getDrawable(R.mipmap.mbg));
            }
        });
        animator.start();
    }

    /**
     * 动画效果
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // Each frame writes the animated value into the view's layout height, so the surrounding
        // layout moves with it.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Pages come from listfragment and titles from the category titles; with POSITION_NONE, every
     * notifyDataSetChanged rebuilds all pages.
     */
    private class Adapter extends FragmentPagerAdapter {
        private MusiclistBean bean;

        public Adapter(FragmentManager fm, MusiclistBean bean) {
            super(fm);
            this.bean = bean;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so the casts of
            // adapter.getItem elsewhere reach the same MusicFragmentNew objects.
            return listfragment.get(position);
        }


        @Override
        public int getCount() {
            return bean.getMusicdata().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bean.getMusicdata().get(position).getTitle();
        }


        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * With only an end value given, the ring turns from its current rotation to -90 degrees in 100
     * ms.
     */
    private void setanimator() {
        objectAnimator = ObjectAnimator.ofFloat(circleSeekbar, "rotation", -90f);
        objectAnimator.setDuration(100);
        objectAnimator.start();


    }

    /**
     * Rounds milliseconds to whole seconds, then shows hours only when they are nonzero, without
     * padding: 3,725,400 ms becomes 3725 s and "1:02:05", while 65,400 ms becomes "01:05".
     */
    private String toDurationText(int duration) {
        long inc = (duration + 500) / 1000;//四舍五入

        String hours = "";
        String minutes;
        String seconds;

        int hour = (int) (inc / 60 / 60);
        if (hour > 0) {
            hours = hour + ":";
        }

        int minute = (int) (inc / 60 % 60);
        minutes = String.format(Locale.getDefault(), "%02d", minute);

        int second = (int) (inc % 60);
        seconds = String.format(Locale.getDefault(), "%02d", second);

        StringBuilder builder = new StringBuilder();
        builder.append(hours);
        builder.append(minutes);
        builder.append(":");
        builder.append(seconds);
        return builder.toString();
    }

    /**
     * Back closes an open countdown panel first, the single-track one before the three-slot one,
     * and exits only when neither is open, with the same teardown as the back button; the key-down
     * event is consumed in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (llContainernew.getVisibility() == View.VISIBLE) {
                AnimUtils.hideTranslateAnim(llContainernew);
                presenter.setCountDownStatus(false);
            } else if (llContainernewzry.getVisibility() == View.VISIBLE) {
                AnimUtils.hideTranslateAnim(llContainernewzry);
                presenter1.setCountDownStatus(false);
                presenter2.setCountDownStatus(false);
                presenter3.setCountDownStatus(false);
            } else {
                if (timer != null) {
                    timer.cancel();
                    initTimerStatus();
                    mHandler.sendEmptyMessage(1);
                }
                if (mAnimator != null) {

                    mAnimator.end();
                }
                presenter.destroyMusic();
                presenter1.destroyMusic();
                presenter2.destroyMusic();
                presenter3.destroyMusic();
                editor.clear();
                editor.commit();
                removeActivity(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Shows the purchase dialog: one button goes to BuyVipActivity and the other to
     * BuyMusicActivity for the album. Both first pause the current playback and start the login
     * flow instead when the user is not logged in. The did parameter receives the category's
     * major_type from the callers.
     */
    public void buyvip(String did, String price, int index) {
        View buyvip = getLayoutInflater().inflate(R.layout.buyvipnew, null);
        ImageView imgvipcloser = buyvip.findViewById(R.id.img_vip_closesearch);
        Button imgvipbuys = buyvip.findViewById(R.id.img_vip_buysearch);
        Button imgvipbuym = buyvip.findViewById(R.id.img_vip_buymusic);
        if (!TextUtils.isEmpty(price)) {
            // With an empty price, the album button keeps its layout text.
            imgvipbuym.setText(price + "元购买本专辑");
        }


        dialog = new Dialog(this, R.style.style_buyvipnew);

        dialog.setContentView(buyvip);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog takes 80% of the display width, so a 1080-pixel-wide display gives an
        // 864-pixel dialog.
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);
        dialog.show();


        imgvipcloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgvipbuys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback in the current mode is paused before leaving; in the three-slot mode
                // every slot is also marked "2" and suspendmusic is called for each slot position.
                if (playtype == 1) {
                    if (musicisplaying) {
                        presenter.pauseMusic();
                    }
                } else if (playtype == 2) {

                    for (int i = 0; i < listpostion.size(); i++) {
                        listshow.set(i, "2");
                    }
                    MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(indexzry);

                    for (int i = 0; i < listpostion.size(); i++) {
                        mf.suspendmusic(indexzry, listpostion.get(i));
                    }
                    if (musicisplaying1) {
                        presenter1.pauseMusic();
                    }
                    if (musicisplaying2) {
                        presenter2.pauseMusic();
                    }
                    if (musicisplaying3) {
                        presenter3.pauseMusic();
                    }

                }
                // A user whose login flag is "N" is sent to LoginUtil.login, and the purchase
                // screen is not opened.
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(MusicNew2Activity.this, "41", false);
                    return;
                }
                Intent intent = new Intent(MusicNew2Activity.this, BuyVipActivity.class);
                startActivity(intent);
            }
        });
        imgvipbuym.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playtype == 1) {
                    if (musicisplaying) {
                        presenter.pauseMusic();
                    }
                } else if (playtype == 2) {

                    for (int i = 0; i < listpostion.size(); i++) {
                        listshow.set(i, "2");
                    }
                    MusicFragmentNew mf = (MusicFragmentNew) adapter.getItem(indexzry);

                    for (int i = 0; i < listpostion.size(); i++) {
                        mf.suspendmusic(indexzry, listpostion.get(i));
                    }

                    if (musicisplaying1) {
                        presenter1.pauseMusic();
                    }
                    if (musicisplaying2) {
                        presenter2.pauseMusic();
                    }
                    if (musicisplaying3) {
                        presenter3.pauseMusic();
                    }

                }
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(MusicNew2Activity.this, "41", false);
                    return;
                }
                Intent intent = new Intent(MusicNew2Activity.this, BuyMusicActivity.class);
                intent.putExtra("majortype", did);
                intent.putExtra("key", 1);
                intent.putExtra("currentitem", index);

                startActivity(intent);
            }
        });

    }

    @Override
    protected void initHttpData() {

    }
}

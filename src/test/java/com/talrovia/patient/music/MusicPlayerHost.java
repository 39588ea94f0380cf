/*
 * Stands in, inside Robolectric, for the system parts the players rely on. install() clears the
 * shared state, records every MediaPlayer created, binds each music service so that a media
 * browser's bind reaches it, and makes every opened clip report the length given by its WAV
 * header. The three shadows link sessions and controllers through static lists, so
 * setPlaybackState and setMetadata reach every controller with the same token, and transport
 * commands reach the session's callback. install() must run after sign-in and before any screen
 * that connects to the services; openPlayer and player do this in that order.
 */
package com.talrovia.patient.music;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.media.universalmediaplayer.service.MusicService;
import com.media.universalmediaplayer.service.MusicService1;
import com.media.universalmediaplayer.service.MusicService2;
import com.media.universalmediaplayer.service.MusicService3;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What Android does around the players and Robolectric leaves out: binds the four music services, carries media
 * commands and session state between controllers and sessions (the system's media-session service), and tells the
 * shadowed MediaPlayer how long a clip is by reading its WAV header from the replacement server, as MediaPlayer would.
 * Test classes extend it; install() sets it up.
 */
@Config(qualifiers = "w411dp-h891dp", shadows = {MusicPlayerHost.Session.class, MusicPlayerHost.Controller.class, MusicPlayerHost.Controls.class})
public abstract class MusicPlayerHost {
    // Every session and controller built since the last install(), matched by session token; they
    // are static because the shadows are created by Robolectric, not by the tests.
    private static final List<MediaSession> sessions = new ArrayList<>();
    private static final List<MediaController> controllers = new ArrayList<>();
    /** Every media address the players opened, in order, and the players. */
    public static final List<String> opened = new ArrayList<>();
    // Players in creation order, so an index matches the order tracks started in.
    public static final List<MediaPlayer> players = new ArrayList<>();

    public static void install() {
        // Frames come with the clock (runUntil) instead of moving it: the players' endless animations would run it away.
        ShadowChoreographer.setPaused(true);
        // The lists are static and outlive a test, so they are emptied before each run.
        sessions.clear();
        controllers.clear();
        opened.clear();
        players.clear();
        // The listener sees every MediaPlayer the app creates, which is how tests reach players it
        // keeps to itself.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (Class<? extends Service> type : new Class[]{MusicService.class, MusicService1.class, MusicService2.class, MusicService3.class}) {
            Service service = Robolectric.buildService(type).create().get();
            ComponentName name = new ComponentName(App.getInstance(), type);
            // The action is the one media browsers bind with, so binding with it to this component
            // returns the service's own binder.
            Intent bind = new Intent("android.media.browse.MediaBrowserService").setComponent(name);
            Shadows.shadowOf(App.getInstance()).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind));
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The app passes a URL string, which the shadow keeps in its "dataSource" field.
            String url = ReflectionHelpers.getField(source, "dataSource");
            opened.add(url);
            // Only the first 44 bytes, the standard WAV header, are fetched; a full answer instead
            // of 206 Partial Content counts as an error and the body is reported.
            Request request = new Request.Builder().url(url).header("Range", "bytes=0-43").build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.code() != 206) {
                    throw new IllegalStateException(response.body().string());
                }
                ByteBuffer wav = ByteBuffer.wrap(response.body().bytes()).order(ByteOrder.LITTLE_ENDIAN);
                // Bytes 40 and 28 of the header hold the data size and the byte rate, so 160000
                // bytes at 16000 bytes per second give 10000 ms; the long keeps the product from
                // overflowing, and 100 is the preparation delay.
                return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 100);
            } catch (IOException e) {
                // A failed fetch fails the player's preparation loudly instead of leaving it
                // without a length.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Signs in, opens the home tab and its relax-music entry, and starts the player screen that it opens. */
    public static MusicNew2Activity openPlayer() {
        TestSupport.signIn();
        install();
        MainActivity main = TestSupport.start(MainActivity.class);
        // The home entry appears only after the home screen has loaded, so clicking it earlier
        // would click null.
        TestSupport.runUntil(() -> main.findViewById(R.id.relax_music_layout) != null, 10000);
        TestSupport.click(main.findViewById(R.id.relax_music_layout));
        return shown(TestSupport.follow(MusicNew2Activity.class));
    }

    /** The player screen started by itself (as the home entry starts it), for a new user. */
    public static MusicNew2Activity player() {
        TestSupport.signIn();
        install();
        return shown(TestSupport.start(MusicNew2Activity.class));
    }

    private static MusicNew2Activity shown(MusicNew2Activity player) {
        // A screen is usable once page 0's list has rows; a timeout here is not asserted and shows
        // up only in the next step.
        TestSupport.runUntil(() -> rows(player, 0) != null, 10000);
        return player;
    }

    /** Picks a category tab of the player screen. */
    public static void tab(MusicNew2Activity player, int page) {
        // Two levels of wrapper views lie between the tab layout and the views of each tab, so the
        // child at page is that page's tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) player.findViewById(R.id.tab_music)).getChildAt(0)).getChildAt(0);
        TestSupport.click(strip.getChildAt(page));
        TestSupport.runUntil(() -> rows(player, page) != null && rows(player, page).isShown(), 3000);
    }

    /** The track list of a category page of the player screen, once it shows. */
    public static RecyclerView rows(MusicNew2Activity player, int page) {
        ViewPager pager = player.findViewById(R.id.music_viewpager);
        // Null means not ready: no adapter yet, or fewer pages than asked for.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= page) {
            return null;
        }
        // The page fragment's view is used as it is; until it is created, or its list has rows,
        // rows() returns null.
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.recycler_view);
        return list != null && list.getChildCount() > 0 ? list : null;
    }

    // Records every real session as it is built and passes its state to the controllers on its
    // token.
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession real;

        @Override
        @Implementation
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            sessions.add(real);
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            // Each controller's shadow stores the new state and runs its callbacks, so UI that
            // asks for the state and UI that waits to hear of it both see the change.
            for (MediaController controller : controllers(real.getSessionToken())) {
                ShadowMediaController shadow = Shadow.extract(controller);
                shadow.setPlaybackState(state);
                shadow.executeOnPlaybackStateChanged(state);
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            for (MediaController controller : controllers(real.getSessionToken())) {
                ((ShadowMediaController) Shadow.extract(controller)).executeOnMetadataChanged(metadata);
            }
        }
    }

    // Records every real controller, so that sessions can find the ones with their token.
    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        private MediaController real;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            controllers.add(real);
        }
    }

    /** A controller's commands go to its session's callback, as the system's session service hands them on. */
    @Implements(className = "android.media.session.MediaController$TransportControls")
    public static class Controls {
        @RealObject
        private Object real;

        private MediaSession.Callback callback() {
            // this$0 is the outer MediaController that owns these transport controls.
            MediaController controller = ReflectionHelpers.getField(real, "this$0");
            for (MediaSession session : sessions) {
                if (session.getSessionToken().equals(controller.getSessionToken())) {
                    // The session keeps the app's callback behind a wrapper, so two mCallback
                    // fields are followed to reach it.
                    return ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mCallback"), "mCallback");
                }
            }
            // A command with no session for its token fails at once, showing a controller left
            // from an earlier test.
            throw new IllegalStateException("no session");
        }

        @Implementation
        protected void play() {
            callback().onPlay();
        }

        @Implementation
        protected void pause() {
            callback().onPause();
        }

        @Implementation
        protected void stop() {
            callback().onStop();
        }

        @Implementation
        protected void seekTo(long position) {
            callback().onSeekTo(position);
        }

        @Implementation
        protected void skipToNext() {
            callback().onSkipToNext();
        }

        @Implementation
        protected void skipToPrevious() {
            callback().onSkipToPrevious();
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            // A null bundle becomes an empty one, so callbacks can read extras without a null
            // check.
            callback().onCustomAction(action, args == null ? new Bundle() : args);
        }
    }

    // Returns, in creation order, the controllers whose token equals the given one; with no match
    // the list is empty and the state update goes nowhere.
    private static List<MediaController> controllers(MediaSession.Token token) {
        List<MediaController> list = new ArrayList<>();
        for (MediaController controller : controllers) {
            if (controller.getSessionToken().equals(token)) {
                list.add(controller);
            }
        }
        return list;
    }
}

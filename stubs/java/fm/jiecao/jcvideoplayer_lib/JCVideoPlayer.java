// Stand-in for JieCaoVideoPlayer's JCVideoPlayer (the library is not served by any registry): a
// FrameLayout holding a start button, that keeps the url, screen and state it is given. Tapping start
// plays the url on the shared JCMediaManager MediaPlayer; releaseAllVideos stops it. It has no
// full screen mode, so backPress() always answers false.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_LIST = 1;

    static final int CURRENT_STATE_NORMAL = 0;
    static final int CURRENT_STATE_PLAYING = 2;
    static final int CURRENT_STATE_ERROR = 7;

    /** The player whose url the shared MediaPlayer plays, if any. */
    private static JCVideoPlayer playing;

    public ImageView startButton;

    /** What setUp kept, and the last state set (read by tests). */
    public String url;
    public int currentScreen;
    public int currentState = CURRENT_STATE_NORMAL;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
    }

    /** Plays the set-up url on the shared MediaPlayer; a url the host cannot play ends in the error state. */
    private void startVideo() {
        releaseAllVideos();
        MediaPlayer player = JCMediaManager.instance().mediaPlayer;
        try {
            player.setDataSource(url);
            player.prepare();
            player.start();
            playing = this;
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        } catch (Exception e) {
            player.reset();
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        }
    }

    /**
     * Takes the video url, the screen it is shown in and extra objects (the title). Returns false,
     * and keeps nothing, for a null or empty url.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        this.url = url;
        this.currentScreen = screen;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
    }

    /** Reports a user action to the action listener; this stand-in has none, so nothing happens. */
    public void onEvent(int type) {
    }

    /** Stops what the shared MediaPlayer plays, if it was ever made, and puts its player back to normal. */
    public static void releaseAllVideos() {
        JCMediaManager manager = JCMediaManager.existing();
        if (manager != null) {
            manager.mediaPlayer.reset();
        }
        if (playing != null) {
            playing.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
            playing = null;
        }
    }

    /** True only when a player left full screen; there is no full screen here. */
    public static boolean backPress() {
        return false;
    }
}

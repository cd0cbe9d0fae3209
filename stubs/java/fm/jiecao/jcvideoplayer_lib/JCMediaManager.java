// Stand-in for JieCaoVideoPlayer's JCMediaManager (the library is not served by any registry): the
// one shared android.media.MediaPlayer of all players, made at the first instance() call.
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class JCMediaManager {

    private static JCMediaManager instance;

    public final MediaPlayer mediaPlayer = new MediaPlayer();

    private JCMediaManager() {
    }

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /** The manager if instance() has made it, else null (so releasing never creates a player). */
    static synchronized JCMediaManager existing() {
        return instance;
    }
}

// Stand-in for the JCVideoPlayer fork (not served in this form): one episode of the player's episode list.
package fm.jiecao.jcvideoplayer_lib;

import java.io.Serializable;

public class VideoClassModel implements Serializable {
    public String did;
    public String vname;
    public String type;
    public String status;
    public String playtime;
    public String locked;
    public String isFree;
    public String sleepClass;
    /** The episode now playing, highlighted in the list. */
    public boolean isCheck;
}

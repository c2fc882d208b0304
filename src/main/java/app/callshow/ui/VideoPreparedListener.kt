package app.callshow.ui

import android.media.MediaPlayer
import com.yx.callshow.cool.phonecall.PhoneCallActivity

/** The call video, once prepared, loops behind the incoming call; its player is kept for the mute toggle. */
class VideoPreparedListener(private val activity: PhoneCallActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        activity.mediaPlayer = mp
    }
}

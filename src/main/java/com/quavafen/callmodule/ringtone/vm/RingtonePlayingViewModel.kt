/*
 * Plays a list of ringtone themes through one lazily created IjkVideoPlayer and exposes the
 * playing state, song name and progress as LiveData. Callers set the group and the list with
 * setGroupId, setThemes or updateThemes, then call play. When a clip completes, or on playNext or
 * movePrevious, the index steps through the list in a circle, skipping themes that carry an
 * advertisement, and play runs again. A coroutine started at construction polls progress every 100
 * ms. As a lifecycle observer it pauses playback when the owner pauses, and resume2 either resumes
 * the player or restarts the current theme.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.trackAppActivityDefaults

class RingtonePlayingViewModel(application: Application) :
    AndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Stays -1 until a group is set; setThemes only accepts a list whose id equals this value.
     */
    private var groupId: Int = -1
    private val themes: MutableList<ThemeData> = ArrayList()
    private var currentIndex = 0
    /**
     * The player is built on first access, which happens by the first progress poll about 100 ms
     * after construction.
     */
    private val playerLazy = lazy {
        IjkVideoPlayer(getApplication()).also {
            // Advance to the next ringtone once the current one finishes
            it.setOnVideoCompleteListener {
                trackAppActivityDefaults(StringDecoder.decode(""), content = StringDecoder.decode(""))
                moveToNext()
            }
        }
    }
    private var currentTheme: ThemeData? = null

    /**
     * Starts as group 0, not playing, index 0.
     */
    private val mutablePlayingState = MutableLiveData<PlayingState>(PlayingState(0, false, 0))
    val playingState: LiveData<PlayingState> = mutablePlayingState

    private val mutableSongName = MutableLiveData<String>()
    val songName: LiveData<String> = mutableSongName

    private val mutableProgress = MutableLiveData<Float>()
    val progress: LiveData<Float> = mutableProgress
    val player: IjkVideoPlayer
        get() = playerLazy.value

    /**
     * With 3 themes, index 2 and an advertisement on theme 0, the index wraps to 0, moves on to 1,
     * and theme 1 plays. An empty list changes nothing.
     */
    private fun moveToNext() {
        if (themes.isNotEmpty()) {
            do {
                currentIndex++
                if (currentIndex >= themes.size) {
                    currentIndex = 0
                }
            } while (themes[currentIndex].advertisement != null)
            play(groupId, themes[currentIndex])
        }
    }

    private fun startProgressTimer() {
        // Runs in viewModelScope, so polling ends when the view model is cleared. Progress is
        // posted only while playing, as position over duration; for example, 30000 / 120000 gives
        // 0.25.
        viewModelScope.launch(Dispatchers.Main) {
            delay(100)
            while (true) {
                if (player.isPlaying()) {
                    mutableProgress.postValue(player.getCurrentPosition().toFloat() / player.getDuration())
                }
                delay(100)
            }
        }
    }

    /**
     * The posted state carries currentIndex as it stands, so it matches the theme's place in the
     * list only if the index was moved first, as moveToNext, movePrevious and updateThemes do.
     */
    fun play(groupId: Int, theme: ThemeData) {
        this.groupId = groupId
        currentTheme = theme
        mutablePlayingState.postValue(PlayingState(groupId, true, currentIndex))
        mutableProgress.postValue(0f)
        mutableSongName.postValue(theme.songName)
        player.reset()
        player.setVideoSource(theme.videoUrl)
        player.playVideo()
    }

    /**
     * currentIndex is left unchanged, so it may point past the end of a shorter list.
     */
    fun setThemes(id:Int, list: List<ThemeData>) {
        if (groupId == id) {
            themes.clear()
            themes.addAll(list)
        }
    }

    fun playNext() {
        moveToNext()
    }

    /**
     * The tracking call and the pause only happen if the player is actually playing.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (player.isPlaying()) {
            trackAppActivityDefaults(StringDecoder.decode(""), content = StringDecoder.decode(""))
            pause2()
        }
    }

    /**
     * 暂停播放
     */
    fun pause2() {
        if (currentIndex >= 0) {
            mutablePlayingState.postValue(PlayingState(groupId, false, currentIndex))
        }
        player.pause()
    }

    /**
     * When canPlay is false, the last theme passed to play or updateThemes starts again from the
     * beginning; with no such theme nothing happens.
     */
    fun resume2() {
        if (player.canPlay()) {
            mutablePlayingState.postValue(PlayingState(groupId, true, currentIndex))
            player.resume()
        } else {
            currentTheme?.let {
                play(getGroupId(), it)
            }
        }
    }

    fun getGroupId(): Int {
        return groupId
    }

    /**
     * Same group: the list and index are replaced, and with updateSong the first item becomes the
     * current theme and its name is posted, without playing. A different group is ignored when
     * updateSong is set; otherwise the group, list and index all switch.
     */
    fun updateThemes(groupId: Int, list: List<ThemeData>, index: Int, updateSong: Boolean = false) {
        if (this.groupId == groupId) {
            themes.clear()
            themes.addAll(list)
            currentIndex = index
            if (updateSong) {
                if (list.isEmpty()) {
                    return
                }
                val theme = list[0]
                currentTheme = theme
                mutableSongName.postValue(theme.songName)
            }
        } else {
            if (updateSong) {
                return
            }
            this.groupId = groupId
            themes.clear()
            themes.addAll(list)
            currentIndex = index
        }
    }
    /**
     * Mirrors moveToNext in reverse: from index 0 it wraps to the last item.
     */
    fun movePrevious() {
        if (themes.isNotEmpty()) {
            do {
                currentIndex--
                if (currentIndex <= -1) {
                    currentIndex = themes.size - 1
                }
            } while (themes[currentIndex].advertisement != null)
            play(groupId, themes[currentIndex])
        }
    }

    init {
        startProgressTimer()
    }

    fun setGroupId(groupId: Int) {
        this.groupId = groupId
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}

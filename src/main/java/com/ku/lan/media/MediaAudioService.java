/*
 * Android service that checks on each start command whether music is playing and, if so, asks for
 * transient audio focus on the music stream. The focus is given back in onDestroy. The service
 * cannot be bound, and its focus listener ignores focus changes.
 */
package com.ku.lan.media;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MediaAudioService extends Service {

    private AudioManager audioManager;
    /**
     * Stays true once music was active at any start command, and decides whether onDestroy
     * abandons focus.
     */
    private boolean musicActive = false;
    private AudioFocusListener focusListener;

    @Override
    public void onCreate() {
        super.onCreate();
        focusListener = new AudioFocusListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched on each start; onDestroy uses the last one, which exists whenever musicActive is
        // true because only this method sets that flag.
        audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        musicActive = musicActive || audioManager.isMusicActive();
        if (musicActive) {
            int result = audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicActive) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind to this service.
        return null;
    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }
}

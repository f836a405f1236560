/*
 * Plays a looping wheel sound effect through a SoundPool, at a volume taken from the device's
 * music stream level. initSound must run first, because soundPlaywheel and stopWheelSound both use
 * the pool and the sample ID it creates.
 */
package com.sellavik.soundhandler;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.Toast;

import com.sellavik.R;

public class SoundHandler {

    private SoundPool soundPoolWheel;
    private int WheelSoundID;
    private int WheelStreamID;
    float actVolume;
    float maxVolume;
    float volume;

    AudioManager audioManager;
    Context context;
    boolean plays = false;
    boolean loaded = false;
    int sound_wheels = R.raw.winner_sound;

    public void initSound(final Context context) {

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        actVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Gives a 0 to 1 ratio, which is the range SoundPool play volumes use; for example, a
        // music level of 7 out of 15 gives about 0.47.
        volume = actVolume / maxVolume;
        soundPoolWheel = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPoolWheel.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // This runs after every completed load, including the reload in stopWheelSound.
                loaded = true;
            }
        });
        WheelSoundID =  soundPoolWheel.load(context, R.raw.wheel_sound_effect, 1);

    }

    public void soundPlaywheel(final Context context) {
        // loop the wheel sound until stopped
        WheelStreamID = soundPoolWheel.play(WheelSoundID, volume, volume, 1, -1, 1f);
        plays = true;
    }

    public void stopWheelSound(Context context) {
        soundPoolWheel.stop(WheelStreamID);
        // The sample is loaded again after stopping, and WheelSoundID is replaced, so the next
        // soundPlaywheel call plays the newly loaded sample ID.
        WheelSoundID =  soundPoolWheel.load(context, R.raw.wheel_sound_effect, 1);
        Toast.makeText(context,"Stop sound",Toast.LENGTH_SHORT).show();
        plays = false;
    }

    public void playSound() {
    }
}

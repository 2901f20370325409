/*
 * Loads sounds and background music into static fields shared by the whole process, then plays or
 * pauses them according to the music and sound settings in Config. The load methods must run
 * before playback, since until then every field is null.
 */
package com.obtaro.resources;

import android.content.Context;

import com.obtaro.common.Config;
import com.obtaro.common.Const;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class MediaManager{
	public static Sound turnSound;
	public static Sound touchSound;
	public static Sound congratulationSound;
	public static Music bgMusic;
	public static Music backgroundMusic;
	

    /**
     * Sets the asset base path first, and the loads below resolve their names against it. An
     * IOException on one asset skips the remaining loads, leaving those fields unchanged.
     */
    public static void loadSound(SoundManager mSoundManager, Context activity) {
        SoundFactory.setAssetBasePath(Const.MFX_BASEPATH);
        try {
        	touchSound = SoundFactory.createSoundFromAsset(mSoundManager, activity, Const.TOUCH_SOUND_NAME);
        	congratulationSound = SoundFactory.createSoundFromAsset(mSoundManager, activity, Const.CONGRATULATION_SOUND_NAME);
        	turnSound = SoundFactory.createSoundFromAsset(mSoundManager, activity, Const.TURN_SOUND_NAME);
        } catch (final IOException e) {
        	
        }
    }
    
    public static void PlayBgMusic(Music music) {
		if (Config.isMusicOn())
			if (music != null){
				music.play();
			}
	}
    
    /**
     * Plays both tracks without consulting Config.
     */
    public static void resumemusic(){
    	bgMusic.play();
        backgroundMusic.play();
    }
    
	/**
	 * Acts only while the music setting is off, so switching music off and then calling this stops
	 * a track that is playing.
	 */
	public static void PauseBgMusic(Music music) {
		if (!Config.isMusicOn())
			if (music != null && music.isPlaying()) {
				music.pause();
			}
	}   
	
	public static void playSound(Sound mSound){
		if(Config.isSoundOn())
			if(mSound != null){
				mSound.play();
			}
	}
	
	public static void loadMusic(MusicManager musicManager, Context activity) {
        MusicFactory.setAssetBasePath(Const.MFX_BASEPATH);
        try {
        	// On an IOException, bgMusic keeps its previous value.
        	bgMusic = MusicFactory.createMusicFromAsset(musicManager, activity, Const.BG_MUSIC_NAME);
       
       } catch (IOException e) {
           e.printStackTrace();
       }
	}
}

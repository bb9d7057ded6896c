/*
 * Holds the game's settings and progress in one shared object backed by the SharedPreferences file
 * named by MYPREFS. init loads the stored values, or defaults, and must run before any setter or
 * saveStatus, because those write through the static editor it creates. The sound and music
 * setters commit as soon as they change a value. The progress fields are plain public fields and
 * reach storage only when saveStatus runs.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {
	private static GameData INSTANCE;
	
	private static final String SOUND_KEY = "soundKey";
    private static final String SOUND_SWITCH = "soundswitch";
    private static final String MUSIC_SWITCH= "musicswitch";
    private static final String  DAYS_KEY= "days";
    private static final String  COINS_KEY= "coins";
    private static final String  MAXLIFE_KEY= "maxlife";
    private static final String  LEVEL_SPEED_KEY= "levelspeed";
    private static final String  LEVEL_LIFE_KEY= "levellife";
    private static final String  LEVEL_DEFEND_KEY= "leveldefend";
    private static final String  LEVEL_ATTACK_KEY= "levelattack";
    public static final String MYPREFS = "GAME";
    
    /**
     * Static and null until init runs; once set, later init calls skip loading entirely.
     */
    public static SharedPreferences gamePreferences;
    public static SharedPreferences.Editor editor;

    /**
     * Stored under SOUND_KEY and defaults to true; isSoundMuted returns it unchanged.
     */
    private boolean mSoundEnabled;
    private boolean mSoundSwitch=true;
    private boolean mMusicSwitch=true;
    
    public int days;  //第几天
    public int coins; //金币数量
    public int maxlife; //最大生命值
    /**
     * These session values are not persisted: init sets them only on its first load, and
     * saveStatus leaves them out.
     */
    public  boolean isfulladshowed;
    public  boolean canshowsharebutton;
    public  int countdown;
    public long mCountTime;
    public  int starttime;
    public  int temstarttime;

    //加速等级
    public int speedlevel ; 
    //生命等级
    public int lifelevel ;
    //防御等级
    public int defendlevel ;
    //攻击等级
    public int attacklevel ;
	public static synchronized GameData getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new GameData();
		}
		return INSTANCE;
	}
	
	/**
	 * Loads only while gamePreferences is null, so repeat calls, such as one on every resume, keep
	 * the in-memory values instead of rereading the file. A fresh install starts on day 1 with 0
	 * coins, max life 3, all four levels at 1, and sound and music on.
	 */
	public synchronized void init(final Context pContext) {
		if (null == gamePreferences) {
        	gamePreferences = pContext.getSharedPreferences(MYPREFS, android.content.Context.MODE_PRIVATE);
        	editor = gamePreferences.edit();
        	
        	this.mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
        	this.mSoundSwitch=gamePreferences.getBoolean(SOUND_SWITCH, true);
        	this.mMusicSwitch=gamePreferences.getBoolean(MUSIC_SWITCH, true);
        	this.days=gamePreferences.getInt(DAYS_KEY, 1);
        	this.coins=gamePreferences.getInt(COINS_KEY, 0);
        	this.maxlife=gamePreferences.getInt(MAXLIFE_KEY, 3);
        	this.speedlevel=gamePreferences.getInt(LEVEL_SPEED_KEY, 1);
        	this.lifelevel=gamePreferences.getInt(LEVEL_LIFE_KEY, 1);
        	this.defendlevel=gamePreferences.getInt(LEVEL_DEFEND_KEY, 1);
        	this.attacklevel=gamePreferences.getInt(LEVEL_ATTACK_KEY, 1);
        	this.isfulladshowed=false;
        	this.canshowsharebutton=true;
        	this.countdown=0;
        	this.mCountTime=0;
        	this.starttime=60;
        	this.temstarttime=60;
        }
	}
	//获取声效总开关
	public synchronized boolean isSoundMuted() {
        return this.mSoundEnabled;
    }
	//获取声效开关
	public synchronized boolean getmSoundSwitch(){
		return this.mSoundSwitch;
	}
	//获取音乐开关
	public synchronized boolean getmMusicSwitch(){
    	return this.mMusicSwitch;
    }
	//设置声效总开关
	public synchronized void setSoundMuted(final boolean pEnableSound) {
        this.mSoundEnabled = pEnableSound;
        editor.putBoolean(SOUND_KEY, this.mSoundEnabled);
    	editor.commit();
    }
	//设置声效开关
	public synchronized void setmSoundSwitch(boolean sound){
		this.mSoundSwitch=sound;
		editor.putBoolean(SOUND_SWITCH, this.mSoundSwitch);
    	editor.commit();
	}
	//设置音乐开关
	public synchronized void setmMusicSwitch(boolean music){
    	this.mMusicSwitch=music;
    	editor.putBoolean(MUSIC_SWITCH, this.mMusicSwitch);
    	editor.commit();
    }
	
	//保存数据到xml文件	
	public synchronized void saveStatus(){
		editor.putInt(DAYS_KEY, this.days);
    	editor.putInt(COINS_KEY, this.coins);
    	editor.putInt(MAXLIFE_KEY, this.maxlife);
    	editor.putInt(LEVEL_ATTACK_KEY,  this.attacklevel);
    	editor.putInt(LEVEL_DEFEND_KEY,  this.defendlevel);
    	editor.putInt(LEVEL_LIFE_KEY,  this.lifelevel);
    	editor.putInt(LEVEL_SPEED_KEY,  this.speedlevel);
    	editor.commit();
    	
	}
	
}

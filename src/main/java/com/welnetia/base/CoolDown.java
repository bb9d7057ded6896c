/*
 * Gates an action through one shared instance: a true from checkValidity closes the gate, and a
 * Timer task reopens it delay milliseconds later.
 */
package com.welnetia.base;

import java.util.Timer;
import java.util.TimerTask;

public class CoolDown {
	private static CoolDown instance = null;
	private long delay=10; //默认10毫秒
	private Timer timer;
	private volatile boolean valid;
	private CoolDown(){
		timer=new Timer();
		valid=true;
	}
	public static CoolDown sharedCoolDown(){
		if(instance==null){
			instance=new CoolDown();
		}
		return instance;
	}
	public void setCooldownDelay(long cooldownDelay){
		this.delay=cooldownDelay;
	}
	/**
	 * With the default delay of 10, a call at 0 ms returns true and any call before the task runs
	 * returns false.
	 */
	public synchronized boolean checkValidity(){
		if(valid){
			valid=false;
			timer.schedule(new Task(), delay);
			return true;
		}else{
			return false;
		}
	}
	class Task extends TimerTask{
		public void run() {
			valid=true;
		}
	}
}

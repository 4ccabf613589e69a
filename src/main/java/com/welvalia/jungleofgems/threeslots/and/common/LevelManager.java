/*
 * Keeps one lazily created, shared level holder with a current level number, an integer list and a
 * target; changing the level clears the list and replaces it with a new empty one.
 */
package com.welvalia.jungleofgems.threeslots.and.common;

import java.util.ArrayList;

public class LevelManager {
	
	public static LevelManager _sharedLevel = null;
	
	public int m_nCurLevel;
	public ArrayList<Integer> m_arrDish;
	public int m_nTarget;
	
	
	public void createObjects(){
		createLevelInfo(m_nCurLevel);
	}
	
	public void deleteObjects(){
		m_arrDish.clear();
	}
	
	public void resetObjects(){
		deleteObjects();
		createObjects();
	}
	
	public LevelManager(){
		initGameInfo();
		createObjects();
	}
	public void onExit() {  
		deleteObjects();
	}
	
	public void initGameInfo(){
		
	}
	
	public void setLevel(int nLevel){
		m_nCurLevel = nLevel;
		resetObjects();
	}
	
	public void createLevelInfo(int nNumLevel){
		m_arrDish = new ArrayList<Integer>();
	}
	
	/**
	 * Builds the instance only on the first call, and its constructor already creates an empty
	 * list.
	 */
	public static LevelManager sharedLevelManager(){
		if(_sharedLevel == null){
			_sharedLevel = new LevelManager();
		}
		return _sharedLevel;
	}
	
}

/*
 * Wraps the private preferences file VegasSlots with static getters and setters. initialize must
 * run first, once the director has its activity; until then m_prefs is null and every call fails.
 * Each put opens its own editor and commits it synchronously, so the value is stored when the call
 * returns.
 */
package com.welvalia.jungleofgems.threeslots.and.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

/**
 * The game's own settings file. Every value is saved as soon as it is put.
 */
public class SharedPref {

	static SharedPreferences m_prefs;

	public static void initialize()
	{
		m_prefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("VegasSlots", Context.MODE_PRIVATE);
	}

	public static boolean getBooleanValue(String key, boolean defValue)
	{
		return m_prefs.getBoolean(key, defValue);
	}

	public static int getIntValue(String key, int defValue)
	{
		return m_prefs.getInt(key, defValue);
	}

	public static String getStringValue(String key, String defValue)
	{
		return m_prefs.getString(key, defValue);
	}

	public static void putValue(String key, boolean value)
	{
		m_prefs.edit().putBoolean(key, value).commit();
	}

	public static void putValue(String key, int value)
	{
		m_prefs.edit().putInt(key, value).commit();
	}

	public static void putValue(String key, String value)
	{
		m_prefs.edit().putString(key, value).commit();
	}
}

/*
 * Loads one named profile of a JSON asset into a singleton and answers lookups of an attribute
 * across the entries whose key list matches exactly. initialize needs the application stored in
 * BFSRuntimeStore, and getInstance returns null until it has run. A missing asset or profile logs
 * an error and leaves an empty profile, so every lookup then returns null. query returns the first
 * result of queryAll.
 */
package com.eltanix.android.engine.bridge;

import com.eltanix.android.debug.BFSDebug;
import com.eltanix.android.engine.app.BFSRuntimeStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/** One profile of a JSON asset: per category, entries {"keys": [...], "name": ..., "value": ...}. */
public class BFSThirdPartyRegistry
{
	private static BFSThirdPartyRegistry instance;
	private final JSONObject profile;
	
	private BFSThirdPartyRegistry(JSONObject profile)
	{
		this.profile = profile;
	}
	
	public static void initialize(String assetName, String profileName)
	{
		JSONObject profile = new JSONObject();
		try
		{
			InputStream in = BFSRuntimeStore.getMainApplicationInstance().getAssets().open(assetName);
			// The \A delimiter makes Scanner return the whole stream as one token; the profile is
			// the top-level object under profileName.
			profile = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject(profileName);
			in.close();
		}
		catch(Exception e)
		{
			BFSDebug.e("BFSThirdPartyRegistry", "No profile " + profileName + " in " + assetName + ": " + e);
		}
		// Replaced even on failure, so initializing again with a bad profile drops the earlier
		// data.
		instance = new BFSThirdPartyRegistry(profile);
	}
	
	public static BFSThirdPartyRegistry getInstance()
	{
		return instance;
	}
	
	public String query(String field, String... keys)
	{
		String[] values = queryAll(field, keys);
		// Null both when the category is missing and when nothing matched.
		return values == null || values.length == 0 ? null : values[0];
	}
	
	/**
	 * The field is category.attribute: for advertisement.value with keys mopub, main_menu, it
	 * scans the advertisement array and collects value from each entry whose keys are exactly
	 * [mopub, main_menu], in array order. Null means no such category; an empty array means the
	 * category exists but nothing matched. An entry lacking the attribute adds an empty string.
	 */
	public String[] queryAll(String field, String... keys)
	{
		String[] parts = field.split("\\.");
		JSONArray entries = profile.optJSONArray(parts[0]);
		if(entries == null)
		{
			return null;
		}
		ArrayList<String> values = new ArrayList<String>();
		for(int i = 0; i < entries.length(); i++)
		{
			JSONObject entry = entries.optJSONObject(i);
			if(hasKeys(entry.optJSONArray("keys"), keys))
			{
				values.add(entry.optString(parts[1]));
			}
		}
		return values.toArray(new String[values.size()]);
	}
	
	private static boolean hasKeys(JSONArray entryKeys, String[] keys)
	{
		// Count and order must both match: [mopub] does not match [mopub, main_menu], and a null
		// key equals no entry key.
		if(entryKeys == null || entryKeys.length() != keys.length)
		{
			return false;
		}
		for(int i = 0; i < keys.length; i++)
		{
			if(!entryKeys.optString(i).equals(keys[i]))
			{
				return false;
			}
		}
		return true;
	}
}

/*
 * Signs a media URL with an expiring ticket: CreateSMTicket hashes the key, relative path, expiry
 * time and client IP, then appends the hash and the expiry as query parameters through
 * AddQuerryParameter2URL.
 */
package tr.Dorrara.utils;

import android.util.Base64;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.TimeZone;

public class MelrinoAlgorithm {

	protected URL urlobject;
	protected String relativeurl;
	protected byte[] hashedDataBytes;
	protected String hash;

	public MelrinoAlgorithm() {

	}

	public  String CreateSMTicket(String url, String clientip, int second, String ticketkey) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Expiry is the current Unix time in seconds plus the given lifetime; for example now 1000
		// and second 60 give timestr "1060".
		int unixTime = (int) (calendar.getTimeInMillis() / 1000);
		int endtime = unixTime + second;
		String timestr = Integer.toString(endtime);

		try {
			urlobject = new URL(url);

			if(!urlobject.toString().contains("m3u8")  ) //  GET RELATIVE URL
			{
				relativeurl = urlobject.getPath().replaceAll("%20", " ");              // REPLACING %20 WITH ' ' (SPACE) CHARACTER
			}else{
				// For playlist URLs only the directory is signed, so /live/ch/index.m3u8 gives
				// /live/ch.
				relativeurl = urlobject.getPath().substring(0, urlobject.getPath().lastIndexOf('/'));
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		String key = ticketkey + relativeurl + timestr + clientip;
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		hashedDataBytes = messageDigest.digest(key.getBytes(Charset.forName("US-ASCII")));
		hash = Base64.encodeToString(hashedDataBytes, Base64.DEFAULT);
		// Makes the Base64 URL-safe and drops the padding and line break; the 16-byte MD5 digest
		// encodes to 24 characters and ends up as 22.
		hash = hash.replaceAll("\\+", "-").replaceAll("/", "_").replaceAll("=", "").replaceAll("\n", "");

		String returnurl = AddQuerryParameter2URL(url, "st", hash);

		returnurl = AddQuerryParameter2URL(returnurl, "e", timestr);

		return returnurl;
	}


	/**
	 * Uses & when the URL already has a query, so adding st and then e yields ...?st=HASH&e=1060.
	 */
	public String AddQuerryParameter2URL(String url, String parameter, String value) {

		String q_a = "?";

		if (url.contains("?")) {
			q_a = "&";
		}

		String querry = url + q_a + URLEncoder.encode(parameter) + "=" + URLEncoder.encode(value);
		return querry;

	}

}

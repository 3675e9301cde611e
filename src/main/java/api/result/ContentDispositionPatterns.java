/*
 * Three Kotlin Regex patterns that each capture a filename parameter value: the starred form up to
 * a semicolon, a double-quoted value, or an unquoted value.
 */
package api.result;

import kotlin.text.Regex;

public abstract class ContentDispositionPatterns {
	public static final Regex PATTERN_FILENAME_STAR;
	public static final Regex PATTERN_FILENAME_QUOTED;
	public static final Regex PATTERN_FILENAME_BARE;

	static{
		PATTERN_FILENAME_STAR=new Regex("filename\\*\\s*=\\s*([^;]+)");
		PATTERN_FILENAME_QUOTED=new Regex("filename\\s*=\\s*\"([^\"]*)\"");
		// The class [^\";] rejects a leading quote or semicolon, so quoted values are left to the
		// quoted pattern.
		PATTERN_FILENAME_BARE=new Regex("filename\\s*=\\s*([^\";][^;]*)");
	}
}

package api.result;

import regex.RegexPattern;

public abstract class ContentDispositionPatterns {
	public static final RegexPattern PATTERN_FILENAME_STAR;
	public static final RegexPattern PATTERN_FILENAME_QUOTED;
	public static final RegexPattern PATTERN_FILENAME_BARE;

	static{
		// The starred form captures everything up to the next semicolon, including any charset
		// prefix.
		PATTERN_FILENAME_STAR=new RegexPattern("filename\\*\\s*=\\s*([^;]+)",0);
		// Captures only the text between the quotes; an empty quoted name yields an empty group.
		PATTERN_FILENAME_QUOTED=new RegexPattern("filename\\s*=\\s*\"([^\"]*)\"",0);
		// The first character may not be a quote, so quoted values are left to the quoted pattern.
		PATTERN_FILENAME_BARE=new RegexPattern("filename\\s*=\\s*([^\";][^;]*)",0);
	}
}

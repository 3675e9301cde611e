package app.sketch;

import java.util.List;

// Font sizes from 10 down to 8 in steps of 0.5.
public abstract class FontSizes {
 /**
  * The list is ordered largest first, so index 0 is 10 and index 4 is 8.
  */
 public static final List <Float>fontSizes= kotlin.collections.CollectionsKt.listOf( new Float[]{Float.valueOf(10f), Float.valueOf(9.5f),
Float.valueOf(9f), Float.valueOf(8.5f), Float.valueOf(8f)}); }

package selmevel.bahn.com.gnt.app;

/**
 * Class for putting and getting bundle values.
 */
public class IntentExtras {
    /**
     * These keys are shared by ChapterListFragment and VerseListingActivity. The chapter travels
     * as a String and the total chapters as an int.
     */
    public static String extraBookNumber = "book_number";
    public static String extraBookName = "book_name";
    public static String extraChapter = "book_chapter";
    public static String extraTotalChapters = "total_chapter";
}

package tv.master.udb.wup;

/**
 * 终端类型
 */
public final class TERMINALTYPE
{

	// must be initialized before the constants below, whose constructors fill it
	private static TERMINALTYPE[] VALUES = new TERMINALTYPE[3];

	// 网页
	public static final TERMINALTYPE WEB = new TERMINALTYPE(0, 0, "TERM_WEB");

	// 安卓
	public static final TERMINALTYPE ANDROID = new TERMINALTYPE(1, 1, "TERM_ANDROID");

	// IOS
	public static final TERMINALTYPE IOS = new TERMINALTYPE(2, 2, "TERM_IOS");

	public String toString() {
		return name;
	}

	/**
	 * ordinal is the index into VALUES, which has room for three, so a fourth constant needs a
	 * larger array. value equals ordinal for every constant here.
	 */
	private TERMINALTYPE(int ordinal, int value, String name) {
		this.name = name;
		this.value = value;
		VALUES[ordinal] = this;
	}

	private int value;
	private String name = new String();

}

package unnamed;

import java.util.Set;

/**
 * The designer's optional features and whether this designer has them. The Platforms page's
 * optional UI-mode and Pure Java rows are one feature known under three names, so that the rows
 * built and the rows shown always agree.
 */
public class Features {

	public static final int EXTENDED_PLATFORM_OPTIONS = 1;
	public static final int OPTIONAL_ROWS = EXTENDED_PLATFORM_OPTIONS;
	public static final int PLATFORM_OPTIONS = EXTENDED_PLATFORM_OPTIONS;
	public static final int MAC_AUTHENTICATION_OPTIONS = 2;
	public static final int UNIX_UI_MODE_SELECTION = 3;
	public static final int DESIGNER_OPTION = 4;

	private static final Set<Integer> ENABLED = Set.of(EXTENDED_PLATFORM_OPTIONS, MAC_AUTHENTICATION_OPTIONS,
			UNIX_UI_MODE_SELECTION, DESIGNER_OPTION);

	public static boolean isEnabled(int feature) {
		return ENABLED.contains(feature);
	}

	public static boolean isAvailable(int feature) {
		return isEnabled(feature);
	}
}

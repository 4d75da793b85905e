package unnamed;

/**
 * The Platforms page pieces' other name for the designer's owner-frame lookup, WindowUtil.
 */
public class MirebexUiUtil extends WindowUtil {
}

package unnamed;

/**
 * A row of an editable key and value table.
 */
public interface IEvolvable {

	String getKey();

	Object getValue(int field);
}

/*
 * Stand-in for MaterialTabs' MaterialTabListener (not served by any registry), under the shrunk
 * names its caller implements: a = tab selected, b = selected tab clicked again, c = tab left.
 */
package it.neokree.materialtabs;

public interface MaterialTabListener {
	void a(MaterialTab tab);

	void b(MaterialTab tab);

	void c(MaterialTab tab);
}

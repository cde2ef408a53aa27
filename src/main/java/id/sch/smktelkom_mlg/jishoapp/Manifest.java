/*
 * Holds the app-scoped C2D_MESSAGE permission name as a string constant.
 */
package id.sch.smktelkom_mlg.jishoapp;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE=
			"id.sch.smktelkom_mlg.jishoapp.permission.C2D_MESSAGE";
	}
}

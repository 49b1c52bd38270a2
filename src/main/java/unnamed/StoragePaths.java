/*
 * Two directory paths, each a subfolder of the base path from PathUtils.
 */
package unnamed;

public class StoragePaths {
	public static final String tempDirectory=PathUtils.getBasePath()+"iparty/temp/";
	public static final String downloadDirectory=PathUtils.getBasePath()+"iparty/download/";
}

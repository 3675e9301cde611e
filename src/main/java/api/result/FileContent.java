/*
 * Pairs a name string with a byte array, both fixed at construction.
 */
package api.result;

public final class FileContent {
	public final String name;

	public final byte[] content;

	public FileContent(String name,byte[] content){
		this.name=name;
		this.content=content;
	}
}

/*
 * Marker interface extending SerializerBase without adding any methods.
 */
package serialization;

public interface KeyedSerializer extends SerializerBase {
}

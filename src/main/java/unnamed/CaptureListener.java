/*
 * Single callback through which the camera screen hands over the bytes of a snapshot.
 */
package unnamed;

/**
 * Receives the image bytes a capture screen took.
 */
public interface CaptureListener {
    void setImageData(byte[] data);
}

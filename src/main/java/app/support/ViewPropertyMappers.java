/*
 * Static one-call helpers around platform APIs. Most register a named view attribute with a
 * PropertyMapper for layout inspection and return the integer id the mapper assigns, which an
 * inspection companion later uses to read that property. The rest build a video PerformancePoint,
 * create the exception for reading properties before they are mapped, and turn on TLS session
 * tickets for a socket. Each method only forwards to its platform call, so that call's API-level
 * requirements fall on the caller.
 */
package app.support;

import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

public abstract class ViewPropertyMappers {
    /**
     * mapObject is used for the tint and tint-mode properties, which are reported as objects
     * instead of primitives.
     */
    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("drawableTintMode", attributeId);
    }
    public static int mapButtonTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("buttonTint", attributeId);
    }
    public static int mapButtonTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("buttonTintMode", attributeId);
    }
    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("checkMarkTint", attributeId);
    }
    public static int mapBackgroundTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTint", attributeId);
    }
    public static void doNothing() {
        // do nothing
    }
    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTintMode", attributeId);
    }
    /**
     * intFunction turns the stored int into the enum's display name when the property is read.
     */
    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int attributeId, IntFunction intFunction) {
        return propertyMapper.mapIntEnum("autoSizeTextType", attributeId, intFunction);
    }
    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int attributeId) {
        // The three auto-size properties are plain ints and use mapInt.
        return propertyMapper.mapInt("autoSizeMaxTextSize", attributeId);
    }
    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("autoSizeMinTextSize", attributeId);
    }
    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("autoSizeStepGranularity", attributeId);
    }
    /**
     * Describes a video load as width and height in pixels at frameRate frames per second.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
    public static int mapDrawableTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("drawableTint", attributeId);
    }
    /**
     * An inspection companion throws this when properties are read before mapProperties has run.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Lets the socket resume TLS sessions using session tickets.
        SSLSockets.setUseSessionTickets(socket, true);
    }

}

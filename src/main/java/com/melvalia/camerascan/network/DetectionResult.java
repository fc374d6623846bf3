/*
 * Holds the JSON response of the recognition service, filled by JsonUtils.jsonToModel in
 * RecognitionTask. The public field names match the response keys, which is why they use
 * underscores. DetectionMap and Position declare no fields, so they carry no data, and toString
 * prints only their default object text.
 */
package com.melvalia.camerascan.network;

import java.util.ArrayList;

public class DetectionResult {
    public DetectionMap detection_map;
    public Position position;
    public String error;
    public String latex;
    public ArrayList<String> latex_list;
    public String latex_normal;
    public double latex_confidence;

    @Override
    public String toString() {
        return "DetectionResult{" +
                "detection_map=" + detection_map +
                ", error='" + error + '\'' +
                ", latex='" + latex + '\'' +
                ", latex_list=" + latex_list +
                ", latex_normal='" + latex_normal + '\'' +
                ", latex_confidence=" + latex_confidence +
                ", position=" + position +
                '}';
    }

    public static class DetectionMap {

    }

    public static class Position {

    }
}

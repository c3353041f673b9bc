/*
 * Copies the code, message, description and source location of a status into a report builder, and
 * exposes one shared empty map.
 */
package report;

import url.SourceLocation;

import getPlaybackPosition.Report;

import getCurrentMediaTrack.Status;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class ResultFieldCopier {
  private static final Map emptyMap = MapsKt.emptyMap();

  public static final void copyInto(Report.ReportBuilder reportBuilder, Status.StatusDetails statusDetails) {
    copyFields(reportBuilder, statusDetails);
  }

  public static final Map getEmptyMap() {
    return emptyMap;
  }

  private static final void copyFields(final Report.ReportBuilder reportBuilder, final Status.StatusDetails statusDetails) {
    reportBuilder.setCode(statusDetails.getCode());
    reportBuilder.setMessage(statusDetails.getMessage());
    reportBuilder.setDescription(statusDetails.getDescription());
    final SourceLocation sourceLocation = statusDetails.getSourceLocation();
    // The location is stored as its toString text, and a missing location is passed on as null.
    reportBuilder.setSourceLocation(sourceLocation != null ? sourceLocation.toString() : null);
  }
}

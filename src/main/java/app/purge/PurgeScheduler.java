/*
 * Decides at most once per interval whether to clean up storage and, when due, queues a composite
 * task on the file task queue. runPurgeIfDue checks and advances a stored next-purge time, then
 * createPurgeTask assembles optional app-data purging plus removal of cached remote photo
 * landscape folders. That removal first collects the short ids of every remote landscape still
 * referenced by a location, the default setting, the current view or the random rotation. It
 * deletes only cache subdirectories whose names are not in that set. The listing happens when the
 * task is built, and deletion happens later on a background thread.
 */
package app.purge;

import files.FileUtil;

import location.Location;
import location.LocationIdUtil;
import location.LocationManager;
import location.LocationWeather;

import crash.CrashReporter;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import log.Logger;

import threads.ThreadType;

import rs.core.file.FileTaskQueue;
import rs.core.task.CompositeTask;
import rs.core.task.RunnableTask;
import rs.core.task.Task;

import time.TimeUtil;

import yo.core.options.GeneralOptions;
import yo.lib.mp.model.LandscapeManager;
import yo.lib.mp.model.YoModel;
import yo.lib.mp.model.appdata.PurgeAppdataFilesTask;
import yo.lib.mp.model.landscape.LandscapeInfo;
import yo.lib.mp.model.landscape.LandscapeInfoCollection;
import yo.lib.mp.model.landscape.LandscapeServer;
import yo.lib.mp.model.landscape.RandomLandscapeController;

public class PurgeScheduler {
   // one day
   private static long purgeIntervalMs = 86400000L;

   /**
    * Builds a composite that may be empty. App-data purging is added only when the remote config
    * flag purge_appdata is true, and the photo purge only when its builder returns non-null.
    */
   private Task createPurgeTask() {
      CompositeTask task = new CompositeTask();
      if (YoModel.remoteConfig.getBoolean("purge_appdata")) {
         task.add(new PurgeAppdataFilesTask());
      }

      Set<String> locationIds = LocationManager.getLocationIds();
      Task purgeUnusedServerPhotoLandscapesTask = this.createUnusedRemotePhotoPurgeTask(locationIds);
      if (purgeUnusedServerPhotoLandscapesTask != null) {
         task.add(purgeUnusedServerPhotoLandscapesTask);
      }

      return task;
   }

   /**
    * Returns null when the cache directory does not exist or cannot be listed. Otherwise it
    * returns a task that deletes every unused landscape directory found at build time.
    */
   private Task createUnusedRemotePhotoPurgeTask(Set<String> locationIds) {
      File cache = new File(LandscapeServer.getCachePath());
      if (!cache.exists()) {
         return null;
      } else {
         // short ids of remote landscapes that are still in use
         Set<String> remotePhotoIds = new HashSet<>();

         for (String locationId : locationIds) {
            Location location = LocationManager.getLocation(locationId);
            LocationWeather weather = location.getWeather();
            // Locations that need a city but lack city info are reported and skipped. Their
            // landscape is then not counted as in use, so its cache folder can be deleted unless
            // another reference keeps it.
            if (weather.isCityRequired()) {
               String cityId = LocationIdUtil.normalize(weather.getLocationId());
               if (LocationManager.findCityInfo(cityId) == null) {
                  CrashReporter.setKey("locationId", locationId);
                  CrashReporter.setKey("cityId", cityId);
                  CrashReporter.report(new IllegalStateException("cityInfo missing"));
                  continue;
               }
            }

            String landscapeId = LandscapeManager.Companion.findLandscapeId(location);
            // Only remote ids are collected, and they are stored in short form because membership
            // is tested against the cache folder names.
            if (landscapeId != null && LandscapeInfo.isRemote(landscapeId)) {
               remotePhotoIds.add(LandscapeServer.parseShortId(landscapeId));
            }
         }

         YoModel model = YoModel.INSTANCE;
         String defaultId = model.getLandscapeManager().getDefaultLandscapeId();
         if (LandscapeInfo.isRemote(defaultId)) {
            remotePhotoIds.add(LandscapeServer.parseShortId(defaultId));
         }

         // the landscape currently shown in the view
         String shownId = AppState.INSTANCE.getController().getView().getLandscape().getId();
         if (shownId != null && LandscapeInfo.isRemote(shownId)) {
            remotePhotoIds.add(LandscapeServer.parseShortId(shownId));
         }

         RandomLandscapeController randomController = model.getLandscapeManager().getRandomController();
         String randomId = randomController.getCurrentId();
         if (LandscapeInfo.isRemote(randomId)) {
            remotePhotoIds.add(LandscapeServer.parseShortId(randomId));
         }

         // The upcoming random landscape is kept as well, so a folder about to be shown is not
         // removed.
         String nextId = randomController.getNextId();
         if (nextId != null && LandscapeInfo.isRemote(nextId)) {
            remotePhotoIds.add(LandscapeServer.parseShortId(nextId));
         }

         // The filter accepts only subdirectories whose name is not a kept short id. For example,
         // with folders x and y and a plain file z, and x in use, only y is returned.
         File[] files = cache.listFiles((dir, name) -> {
            if (!new File(dir, name).isDirectory()) {
               return false;
            } else if (remotePhotoIds.contains(name)) {
               return false;
            } else {
               String photoId = LandscapeServer.resolvePhotoLandscapeId(name);
               LandscapeInfoCollection.getOrNull(photoId);
               return true;
            }
         });
         // File.listFiles returns null on an I/O error, and in that case no task is produced.
         if (files == null) {
            return null;
         } else {
            if (files.length > 0) {
               Logger.info("createPurgeUnusedServerPhotoLandscapesTask: total to remove " + files.length);
            }

            // Deletion works from the array captured at build time rather than from a fresh
            // listing.
            return new RunnableTask(ThreadType.BACKGROUND) {
               @Override
               public void doRun() {
                  for (File file : files) {
                     Logger.info("createPurgeUnusedServerPhotoLandscapesTask: removing " + file.getAbsolutePath());
                     FileUtil.deleteRecursively(file);
                  }

               }
            };
         }
      }
   }

   /**
    * Purges when no next time is stored or when now is strictly past it; equal times do not
    * trigger a purge. The next time is written before the task is built, so a failure while
    * building waits a full interval before any retry. For example, with the due time at 1000 and
    * now at 1001, the next time becomes 1001 + 86400000 = 86401001.
    */
   public void runPurgeIfDue() {
      Logger.info("onPurgeTime()");
      long purgeTime = GeneralOptions.getNextPurgeTime();
      long now = TimeUtil.now();
      if (TimeUtil.isUndefined(purgeTime) || now > purgeTime) {
         GeneralOptions.setNextPurgeTime(now + purgeIntervalMs);
         Task purgeTask = this.createPurgeTask();
         FileTaskQueue.INSTANCE.enqueue(purgeTask);
      }
   }
}

/*
 * Singleton catalog of track name arrays for leaving home, entering home, head turns and hats, all
 * filled once in the static initializer.
 */
package app.tracks;

public final class AnimationTrackCatalog {
   public static final AnimationTrackCatalog INSTANCE;
   private static final String[] homeOutTracks;
   private static final String[] homeInTracks;
   private static final String[] headTurnTracks;
   private static final String[] hatTracks;

   private AnimationTrackCatalog() {
   }

   /**
    * Each getter returns the shared array itself, so a caller that writes into it changes the
    * catalog for every other caller.
    */
   public final String[] getHomeOutTracks() {
      return homeOutTracks;
   }

   public final String[] getHomeInTracks() {
      return homeInTracks;
   }

   public final String[] getHeadTurnTracks() {
      return headTurnTracks;
   }

   public final String[] getHatTracks() {
      return hatTracks;
   }

   static {
      // INSTANCE is assigned before the arrays are filled, but all fields are set before class
      // initialization completes.
      INSTANCE = new AnimationTrackCatalog();
      homeOutTracks = new String[]{"home_out/homeout_happy", "home_out/homeout_sad", "home_out/home_out"};
      homeInTracks = new String[]{"home_in/scene", "home_in/direct", "home_in", "home_in/scene_pig2"};
      headTurnTracks = new String[]{"tracks/head1/right_profil", "tracks/head1/34", "tracks/head1/34_to_anfas", "tracks/head1/anfas_to_flip34"};
      hatTracks = new String[]{"hat", "hat_1", "hat_3_2", "hat_anfas", "hat_back", "hat_profil"};
   }
}

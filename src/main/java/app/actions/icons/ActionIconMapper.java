/*
 * Maps an action id to a drawable resource id through a switch. Each accepted id is a single
 * power-of-two bit, so combined bits, zero or any other value throw IllegalArgumentException.
 */
package app.actions.icons;

import app.resources.DrawableIds;

import drawables.ActionDrawables;

import yo.lib.mp.model.mp.R;

public abstract class ActionIconMapper {
   public static final int getIconForAction(int actionId) {
      return resolveActionIcon(actionId);
   }

   // maps a single action id flag to its icon drawable
   private static final int resolveActionIcon(int actionId) {
      // Icons come from three separate holders; for example, 16 yields the share icon from
      // R.drawable, while 2 reads ActionDrawables and 1 reads DrawableIds.
      switch(actionId) {
         case 1:
            return DrawableIds.action1Icon;
         case 2:
            return ActionDrawables.action2Icon;
         case 16:
            return R.drawable.ic_share_grey600_24dp;
         case 256:
            return DrawableIds.action256Icon;
         case 4096:
            return ActionDrawables.action4096Icon;
         case 65536:
            return DrawableIds.action65536Icon;
         case 1048576:
            return DrawableIds.action1048576Icon;
         case 16777216:
            return DrawableIds.action16777216Icon;
         case 268435456:
            return DrawableIds.action268435456Icon;
         default:
            throw new IllegalArgumentException("Unknown action id");
      }
   }
}

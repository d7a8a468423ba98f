/*
 * Keeps the plugin's static per-player collections in step with who is online. The Bukkit listener
 * adds each joining player to the collections held on Main and to Fly.kick. It removes the player
 * again from the Main collections and from Fly.effects on quit. Other classes read these
 * collections, so membership must be right for them.
 */
package utils;

import checks.Fly;

import seldavel.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuit
implements Listener
{

/**
 * Keeps the plugin instance passed in at registration; both handlers below work only through
 * static fields.
 */
public JoinQuit(Main main) {
    this.m = main;

}
Main m;

@EventHandler
public void onJoin(PlayerJoinEvent e) {
    Player p = e.getPlayer();
      Main.options.add(p);
      Main.fly.add(p);
      Main.speed.add(p);
      Main.criticals.add(p);
      Main.noslow.add(p);
      Main.fastladder.add(p);
      Main.aimbot.add(p);
      Main.spider.add(p);
      Main.glide.add(p);
      Main.bed.add(p);
      Main.cam.add(p);
      Main.jump.add(p);
      Main.invalid.add(p);
      Main.action.add(p);
      Main.water.add(p);
      Main.aura.add(p);
      Main.longj.add(p);
      Main.nofall.add(p);
      Main.phase.add(p);
      Main.reach.add(p);
      Main.retard.add(p);
      Main.sneak.add(p);
      Main.noclip.add(p);
      Main.step.add(p);
      Main.elytrafly.add(p);
      Main.theme_old.add(p);
      Main.tower.add(p);
      Main.airmove.add(p);
      Fly.kick.add(p);
      // Removes rather than adds: a joining player starts outside Fly.effects, whatever entry was
      // left there before.
      Fly.effects.remove(p);
}

 @EventHandler
 public void onQuit (PlayerQuitEvent e){
     Player p = e.getPlayer();
     if(Main.options.contains(p)){
    	 Main.options.remove(p);
     }
     if(Main.fly.contains(p)){
    	 Main.fly.remove(p);
     }
     if(Main.speed.contains(p)){
    	 Main.speed.remove(p);
     }
     if(Main.criticals.contains(p)){
    	 Main.criticals.remove(p);
     }
     if(Main.noslow.contains(p)){
    	 Main.noslow.remove(p);
     }
     if(Main.fastladder.contains(p)){
    	 Main.fastladder.remove(p);
     }
     if(Main.aimbot.contains(p)){
    	 Main.aimbot.remove(p);
     }
     if(Main.spider.contains(p)){
    	 Main.spider.remove(p);
     }
     if(Main.glide.contains(p)){
    	 Main.glide.remove(p);
     }
     if(Main.bed.contains(p)){
    	 Main.bed.remove(p);
     }
     if(Main.cam.contains(p)){
    	 Main.cam.remove(p);
     }
     if(Main.jump.contains(p)){
    	 Main.jump.remove(p);
     }
     if(Main.invalid.contains(p)){
    	 Main.invalid.remove(p);
     }
     if(Main.action.contains(p)){
    	 Main.action.remove(p);
     }
     if(Main.water.contains(p)){
    	 Main.water.remove(p);
     }
     if(Main.aura.contains(p)){
    	 Main.aura.remove(p);
     }
     if(Main.longj.contains(p)){
    	 Main.longj.remove(p);
     }
     if(Main.nofall.contains(p)){
    	 Main.nofall.remove(p);
     }
     if(Main.phase.contains(p)){
    	 Main.phase.remove(p);
     }
     if(Main.reach.contains(p)){
    	 Main.reach.remove(p);
     }
     if(Main.retard.contains(p)){
    	 Main.retard.remove(p);
     }
     if(Main.sneak.contains(p)){
    	 Main.sneak.remove(p);
     }
     if(Main.step.contains(p)){
    	 Main.step.remove(p);
     }
     if(Main.noclip.contains(p)){
    	 Main.noclip.remove(p);
     }
     if(Main.elytrafly.contains(p)){
    	 Main.elytrafly.remove(p);
     }
     if(Fly.effects.contains(p)){
    	 Fly.effects.remove(p);
     }
     if(Main.theme_old.contains(p)){
    	 Main.theme_old.remove(p);
     }
     if(Main.tower.contains(p)){
    	 Main.tower.remove(p);
     }
     if(Main.airmove.contains(p)){
    	 Main.airmove.remove(p);
     }
}
}

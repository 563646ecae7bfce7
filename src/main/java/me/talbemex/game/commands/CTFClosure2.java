package me.talbemex.game.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

class CTFClosure2 implements Runnable {

	final CTF ctf;

	CTFClosure2(CTF ctf) {
		this.ctf = ctf;
	}

	@Override
	public void run() {
		Bukkit.broadcastMessage(ctf.CTF + "Match begins in..." + ChatColor.GOLD + "9" + ChatColor.WHITE + ".");
	}
}

// Stand-in for the chauffeur library's transition type: how a fragment is brought onto the screen.
package net.evendanan.chauffeur.lib.experiences;

public interface TransitionExperience {
}

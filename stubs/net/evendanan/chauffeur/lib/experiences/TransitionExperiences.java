// Stand-in for the chauffeur library's transitions: the one this app names, a fragment shown as
// the root of its activity.
package net.evendanan.chauffeur.lib.experiences;

public class TransitionExperiences {
    public static final TransitionExperience ROOT_FRAGMENT_EXPERIENCE_TRANSITION = new TransitionExperience() {
    };
}

/*
 * Holds many independent collections of string keys in static fields, reached through the INSTANCE
 * singleton, with an add method and a contains method for each and clear methods for a few. Every
 * method except the three session-id ones first offers the call to PatchProxy. The local body runs
 * only when PatchProxy answers with the PatchProxyResult.class sentinel (for contains methods) or
 * false (for void methods). List-backed keys keep duplicates and are searched linearly, while
 * set-backed ones hold each key once. Session ids form a separate insertion-ordered set that
 * clearStale can trim to its newest entry.
 */
package app.filter2;

import collection.StringSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps string keys in separate lists and sets. Null or empty keys are never stored and never match,
 * except for the pair keys, which are stored as "first_second".
 */
public final class StringListRegistry {
   /**
    * Sole instance of the class. Every collection below is static, so the state belongs to the
    * class rather than to this object, and callers reach the methods through it.
    */
   @NotNull
   public static final StringListRegistry INSTANCE = new StringListRegistry();
   /**
    * ArrayList stores such as this one append on every add, even when the key is already present,
    * and containsX scans them linearly. No method in this class removes from alpha, beta, gamma,
    * delta, epsilon, eta, theta, kappa, mu, nu, sigma, tau, upsilon, chi or psi.
    */
   @NotNull
   public static final ArrayList<String> alpha = new ArrayList();
   @NotNull
   public static final ArrayList<String> beta = new ArrayList();
   @NotNull
   public static final ArrayList<String> gamma = new ArrayList();
   @NotNull
   public static final ArrayList<String> delta = new ArrayList();
   @NotNull
   public static final ArrayList<String> epsilon = new ArrayList();
   /**
    * Backed by StringSet rather than a JDK collection; this class calls only its add and contains.
    */
   @NotNull
   public static final StringSet<String> zeta = new StringSet();
   @NotNull
   public static final ArrayList<String> eta = new ArrayList();
   @NotNull
   public static final ArrayList<String> theta = new ArrayList();
   /**
    * HashSet stores such as this one ignore a repeat add, so each key is held once and lookups are
    * hashed. Nothing in this class clears iota, xi or phi.
    */
   @NotNull
   public static final HashSet<String> iota = new HashSet();
   @NotNull
   public static final ArrayList<String> kappa = new ArrayList();
   @NotNull
   public static final ArrayList<String> mu = new ArrayList();
   @NotNull
   public static final ArrayList<String> nu = new ArrayList();
   @NotNull
   public static final HashSet<String> xi = new HashSet();
   /**
    * Emptied together with pi by clearOmicronAndPi.
    */
   @NotNull
   public static final HashSet<String> omicron = new HashSet();
   @NotNull
   public static final HashSet<String> pi = new HashSet();
   /**
    * Emptied on its own by clearRho.
    */
   @NotNull
   public static final HashSet<String> rho = new HashSet();
   /**
    * Holds joined pair keys built by addSigmaPair, not single values, so it is only meaningful
    * through the pair methods.
    */
   @NotNull
   public static final ArrayList<String> sigma = new ArrayList();
   @NotNull
   public static final ArrayList<String> tau = new ArrayList();
   @NotNull
   public static final ArrayList<String> upsilon = new ArrayList();
   @NotNull
   public static final HashSet<String> phi = new HashSet();
   @NotNull
   public static final ArrayList<String> chi = new ArrayList();
   @NotNull
   public static final ArrayList<String> psi = new ArrayList();

   /**
    * A non-sentinel result from PatchProxy is cast to Boolean and returned in place of the local
    * lookup. Otherwise null and empty input gives false before theta is searched, which matches
    * addTheta never storing such values.
    */
   public final boolean containsTheta(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "16");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return theta.contains(value);
      }
   }

   /**
    * Same pattern as containsTheta, but iota is a HashSet, so the check is a hash lookup rather
    * than a list scan.
    */
   public final boolean containsIota(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "18");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return iota.contains(value);
      }
   }

   /**
    * Gives false for every key after clearOmicronAndPi until addOmicron stores the key again.
    */
   public final boolean containsOmicron(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "28");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return omicron.contains(value);
      }
   }

   /**
    * Shares its reset with containsOmicron, because clearOmicronAndPi empties both sets in one
    * call.
    */
   public final boolean containsPi(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "32");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return pi.contains(value);
      }
   }

   /**
    * Example: after addEpsilon("x") twice, epsilon holds two copies and this returns true.
    * containsEpsilon("") returns false without touching the list.
    */
   public final boolean containsEpsilon(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "10");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return epsilon.contains(value);
      }
   }

   public final boolean containsKappa(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "20");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return kappa.contains(value);
      }
   }

   /**
    * Linear scan of psi, so the cost grows with every addPsi call, duplicates included.
    */
   public final boolean containsPsi(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "42");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return psi.contains(value);
      }
   }

   public final boolean containsChi(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "44");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return chi.contains(value);
      }
   }

   /**
    * The emptiness guard runs before StringSet is consulted, so zeta never sees a null argument
    * from this method.
    */
   public final boolean containsZeta(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "12");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return zeta.contains(value);
      }
   }

   public final boolean containsUpsilon(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "40");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return upsilon.contains(value);
      }
   }

   public final boolean containsDelta(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "8");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return delta.contains(value);
      }
   }

   /**
    * Matches only exact, case-sensitive String.equals hits in gamma.
    */
   public final boolean containsGamma(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "4");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return gamma.contains(value);
      }
   }

   public final boolean containsNu(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "24");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return nu.contains(value);
      }
   }

   public final boolean containsMu(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "22");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return mu.contains(value);
      }
   }

   public final boolean containsTau(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "38");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return tau.contains(value);
      }
   }

   /**
    * Unlike the single-key checks there is no null or empty guard. The key is rebuilt with the
    * same concatenation as addSigmaPair, so (null, "b") looks for "null_b" and ("", "") looks for
    * "_". Keys are never split back apart, so ("a_b", "c") and ("a", "b_c") both match a stored
    * "a_b_c".
    */
   public final boolean containsSigmaPair(@Nullable String first, @Nullable String second) {
      Object result = PatchProxy.applyTwoRefs(first, second, this, StringListRegistry.class, "36");
      return result != PatchProxyResult.class ? (Boolean)result : sigma.contains(first + '_' + second);
   }

   public final boolean containsBeta(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "6");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return beta.contains(value);
      }
   }

   /**
    * A true answer means addAlpha has stored this exact non-empty value at least once since class
    * load, because alpha is never emptied here.
    */
   public final boolean containsAlpha(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "2");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return alpha.contains(value);
      }
   }

   /**
    * Empties only rho. The body is skipped when PatchProxy.applyVoid returns true.
    */
   public final void clearRho() {
      if (!PatchProxy.applyVoid(null, this, StringListRegistry.class, "34")) {
         rho.clear();
      }
   }

   /**
    * Resets the two sets in one call, so containsOmicron and containsPi both give false
    * afterwards.
    */
   public final void clearOmicronAndPi() {
      if (!PatchProxy.applyVoid(null, this, StringListRegistry.class, "33")) {
         omicron.clear();
         pi.clear();
      }
   }

   /**
    * Skips null and empty values, so eta only ever holds non-empty strings. Because eta is a list,
    * each call with the same value stores another copy.
    */
   public final void addEta(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "13")) {
         if (value != null && value.length() != 0) {
            eta.add(value);
         }
      }
   }

   /**
    * Set-backed, so a second add of the same value leaves xi unchanged.
    */
   public final void addXi(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "25")) {
         if (value != null && value.length() != 0) {
            xi.add(value);
         }
      }
   }

   public final void addPsi(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "41")) {
         if (value != null && value.length() != 0) {
            psi.add(value);
         }
      }
   }

   /**
    * rho is the only store that can be emptied on its own, through clearRho. Values added here
    * last only until that call.
    */
   public final void addRho(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "29")) {
         if (value != null && value.length() != 0) {
            rho.add(value);
         }
      }
   }

   public final void addChi(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "43")) {
         if (value != null && value.length() != 0) {
            chi.add(value);
         }
      }
   }

   public final void addUpsilon(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "39")) {
         if (value != null && value.length() != 0) {
            upsilon.add(value);
         }
      }
   }

   public final void addPhi(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "45")) {
         if (value != null && value.length() != 0) {
            phi.add(value);
         }
      }
   }

   /**
    * Pairs with containsTheta: both reject null and empty values, so such values neither enter
    * theta nor match in it.
    */
   public final void addTheta(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "15")) {
         if (value != null && value.length() != 0) {
            theta.add(value);
         }
      }
   }

   public final void addIota(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "17")) {
         if (value != null && value.length() != 0) {
            iota.add(value);
         }
      }
   }

   /**
    * Entries stay only until the next clearOmicronAndPi call, which also empties pi.
    */
   public final void addOmicron(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "27")) {
         if (value != null && value.length() != 0) {
            omicron.add(value);
         }
      }
   }

   public final void addPi(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "31")) {
         if (value != null && value.length() != 0) {
            pi.add(value);
         }
      }
   }

   public final void addEpsilon(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "9")) {
         if (value != null && value.length() != 0) {
            epsilon.add(value);
         }
      }
   }

   /**
    * Goes through StringSet.add after the same null and empty guard as the other single-key adds.
    */
   public final void addZeta(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "11")) {
         if (value != null && value.length() != 0) {
            zeta.add(value);
         }
      }
   }

   public final void addKappa(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "19")) {
         if (value != null && value.length() != 0) {
            kappa.add(value);
         }
      }
   }

   public final void addDelta(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "7")) {
         if (value != null && value.length() != 0) {
            delta.add(value);
         }
      }
   }

   public final void addGamma(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "5")) {
         if (value != null && value.length() != 0) {
            gamma.add(value);
         }
      }
   }

   public final void addNu(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "23")) {
         if (value != null && value.length() != 0) {
            nu.add(value);
         }
      }
   }

   public final void addMu(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "21")) {
         if (value != null && value.length() != 0) {
            mu.add(value);
         }
      }
   }

   public final void addBeta(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "3")) {
         if (value != null && value.length() != 0) {
            beta.add(value);
         }
      }
   }

   public final void addAlpha(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "1")) {
         if (value != null && value.length() != 0) {
            alpha.add(value);
         }
      }
   }

   public final void addTau(@Nullable String value) {
      if (!PatchProxy.applyVoidOneRefs(value, this, StringListRegistry.class, "37")) {
         if (value != null && value.length() != 0) {
            tau.add(value);
         }
      }
   }

   /**
    * Stores first + '_' + second with no guard, so a null part becomes the text "null":
    * addSigmaPair("a", null) stores "a_null". The list keeps duplicates, so the same pair can be
    * stored more than once.
    */
   public final void addSigmaPair(@Nullable String first, @Nullable String second) {
      if (!PatchProxy.applyVoidTwoRefs(first, second, this, StringListRegistry.class, "35")) {
         sigma.add(first + '_' + second);
      }
   }

   /**
    * Hashed lookup in phi, the last set-backed store. A value passed to addPhi keeps matching,
    * because phi is never cleared here.
    */
   public final boolean containsPhi(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "46");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return phi.contains(value);
      }
   }

   public final boolean containsEta(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "14");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return eta.contains(value);
      }
   }

   /**
    * Same rules as containsIota, applied to the xi set.
    */
   public final boolean containsXi(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "26");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return xi.contains(value);
      }
   }

   /**
    * Reflects only values added since the most recent clearRho call.
    */
   public final boolean containsRho(@Nullable String value) {
      Object result = PatchProxy.applyOneRefs(value, this, StringListRegistry.class, "30");
      if (result != PatchProxyResult.class) {
         return ((Boolean)result).booleanValue();
      } else {
         if (value == null || value.length() == 0) {
            return false;
         }

         return rho.contains(value);
      }
   }

   /**
    * The game sessions whose result the guess-song end screen has already shown, oldest first.
    */
   @NotNull
   public static final LinkedHashSet<String> sessionIds = new LinkedHashSet<>();

   /**
    * Runs without PatchProxy. Null and empty ids give false before the set is consulted.
    */
   public final boolean containsSessionId(@Nullable String sessionId) {
      return sessionId != null && sessionId.length() != 0 && sessionIds.contains(sessionId);
   }

   /**
    * Calling add alone would leave an existing id at its old position in the LinkedHashSet, so the
    * id is removed first and re-added at the end. Example: {a, b} followed by addSessionId("a")
    * gives {b, a}, which keeps the last element the most recently added id.
    */
   public final void addSessionId(@Nullable String sessionId) {
      if (sessionId != null && sessionId.length() != 0) {
         sessionIds.remove(sessionId);
         sessionIds.add(sessionId);
      }
   }

   /**
    * Keeps only the newest session: an older one cannot show its result again.
    */
   public final void clearStale() {
      // Walking the whole set leaves newest holding the last element in insertion order, which is
      // the id most recently passed to addSessionId. Example: {a, b, c} leaves c, and an empty set
      // leaves null.
      String newest = null;
      for (String sessionId : sessionIds) {
         newest = sessionId;
      }
      // Clearing before re-adding leaves exactly one id, or none when the set was already empty.
      sessionIds.clear();
      if (newest != null) {
         sessionIds.add(newest);
      }
   }
}

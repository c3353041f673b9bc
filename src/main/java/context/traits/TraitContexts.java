/*
 * Static helpers that build and read trait sets keyed on a single NameTrait, plus writing numbers
 * into a Buffer2. Each public method only delegates to a private counterpart. withTrait drops
 * every trait that is a NameTrait or a subclass of it and adds a fresh one. getTraitValue returns
 * the name of the first trait whose class is exactly NameTrait, and throws if there is none.
 * createFromSource builds a default-kind set holding one name trait.
 */
package context.traits;

import app.io.Buffer2;

import app.io.BufferWriters;

import updateMemoryUsage.ExecutionContext;

import updateMemoryUsage.Trait;

import updateMemoryUsage.TraitKinds;

import updateMemoryUsage.TraitSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public abstract class TraitContexts {
  private static final void appendNumber(Buffer2 buffer, Number number) {
    // The text comes from Number.toString, so an Integer 42 is written as "42" and a Double 1.5 as
    // "1.5".
    BufferWriters.Appender.append(buffer, number.toString(), 0, 0, 6, (Object) null);
  }

  public static final ExecutionContext createEmpty() {
    return new trackSelector(new Buffer2(), null, 2, null);
  }

  public static final void writeNumber(Buffer2 buffer, Number number) {
    appendNumber(buffer, number);
  }

  // Replaces any existing name trait with one holding the given name.
  private static final TraitSet addTrait(TraitSet traitSet, String str) {
    Iterable traits = traitSet.getTraits();
    Collection arrayList = new ArrayList();

    for (Object next : traits) {
      // This uses instanceof, so subclasses of NameTrait are removed as well, and at most one name
      // trait remains after the add below.
      if (!(((Trait) next) instanceof NameTrait)) {
        arrayList.add(next);
      }
    }

    // The filtered list is copied into a mutable set so that the new NameTrait can be added while
    // the original set's traits stay untouched.
    Set mutableSet = CollectionsKt.toMutableSet(arrayList);
    mutableSet.add(new NameTrait(str));
    return new TraitSet(traitSet.getKind(), mutableSet);
  }

  public static final TraitSet withTrait(TraitSet traitSet, String str) {
    return addTrait(traitSet, str);
  }

  private static final String findTrait(TraitSet traitSet) {
    Object obj;
    Iterator iterator = traitSet.getTraits().iterator();

    while (true) {
      if (iterator.hasNext()) {
        obj = iterator.next();
        // This is an exact class match, so a trait of a NameTrait subclass is skipped here even
        // though addTrait would remove it.
        if (((Trait) obj).getClass() == NameTrait.class) {
          break;
        }
      } else {
        obj = null;
        break;
      }
    }

    Trait trait = (Trait) obj;
    // An IllegalArgumentException naming the expected trait and the set is thrown when no plain
    // NameTrait is present.
    if (trait == null) {
      throw new IllegalArgumentException(("Expected to find trait " + Reflection.getOrCreateKotlinClass(NameTrait.class) + " in " + traitSet + " but was not present.").toString());
    }
    return ((NameTrait) trait).getName();
  }

  public static final String getTraitValue(TraitSet traitSet) {
    return findTrait(traitSet);
  }

  private static final TraitSet newSingleTrait(exoPlayer exoplayer) {
    return new TraitSet(TraitKinds.DefaultKind.INSTANCE, new NameTrait(exoplayer.getName()));
  }

  public static final TraitSet createFromSource(exoPlayer exoplayer) {
    return newSingleTrait(exoplayer);
  }
}

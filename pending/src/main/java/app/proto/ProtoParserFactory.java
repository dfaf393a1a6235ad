/*
 * Builds Kotlin metadata protobuf messages from a CodedInputStream, choosing the message class by
 * an integer kind fixed when the parser is created. The protobuf AbstractParser base routes its
 * public parse methods through parsePartialFrom, so one instance serves one message type for its
 * whole life. Each branch hands the stream, and usually the extension registry, straight to that
 * message's parsing constructor.
 */
package app.proto;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Contract;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Effect;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Expression;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeAlias;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirement;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$StringTableTypes;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

/**
 * A parser that parses objects of {@link #kind} with an extension registry.
 */
public final class ProtoParserFactory extends AbstractParser {

  /** The kind of objects the parser will parse. */
  public final int kind;

  /** @param kind the kind of objects the parser will parse. */
  public ProtoParserFactory(int kind) {
    // The kind is final and is read on every parse, so a parser never switches message type after
    // construction.
    this.kind = kind;
  }

  @Override
  public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    // Kinds 0 to 22 each name one message class; every other value, including negatives and
    // anything from 23 up, reaches the default branch.
    switch (kind) {
      case 0:
        return new ProtoBuf$Annotation(input, extensionRegistry);
      case 1:
        return new ProtoBuf$Class(input, extensionRegistry);
      case 2:
        return new ProtoBuf$Constructor(input, extensionRegistry);
      case 3:
        return new ProtoBuf$Contract(input, extensionRegistry);
      case 4:
        return new ProtoBuf$Effect(input, extensionRegistry);
      case 5:
        return new ProtoBuf$EnumEntry(input, extensionRegistry);
      case 6:
        return new ProtoBuf$Expression(input, extensionRegistry);
      case 7:
        return new ProtoBuf$Function(input, extensionRegistry);
      case 8:
        return new ProtoBuf$Package(input, extensionRegistry);
      case 9:
        return new ProtoBuf$PackageFragment(input, extensionRegistry);
      case 10:
        return new ProtoBuf$Property(input, extensionRegistry);
      case 11:
        return new ProtoBuf$QualifiedNameTable(input, extensionRegistry);
      case 12:
        // StringTable is built from the stream alone, so the registry passed in is not used for
        // this kind.
        return new ProtoBuf$StringTable(input);
      case 13:
        return new ProtoBuf$Type(input, extensionRegistry);
      case 14:
        return new ProtoBuf$TypeAlias(input, extensionRegistry);
      case 15:
        return new ProtoBuf$TypeParameter(input, extensionRegistry);
      case 16:
        return new ProtoBuf$TypeTable(input, extensionRegistry);
      case 17:
        return new ProtoBuf$ValueParameter(input, extensionRegistry);
      case 18:
        // As with kind 12, VersionRequirement takes only the stream and ignores the registry.
        return new ProtoBuf$VersionRequirement(input);
      case 19:
        return new ProtoBuf$VersionRequirementTable(input, extensionRegistry);
      case 20:
        // Kinds 20 and 21 also take only the stream, so no extensions are read for these two
        // signatures.
        return new JvmProtoBuf$JvmFieldSignature(input);
      case 21:
        return new JvmProtoBuf$JvmMethodSignature(input);
      case 22:
        return new JvmProtoBuf$JvmPropertySignature(input, extensionRegistry);
      default:
        // Besides kind 23, any unlisted kind lands here; for example, kind 40 still yields a
        // StringTableTypes read from the stream.
        return new JvmProtoBuf$StringTableTypes(input, extensionRegistry);
    }
  }
}

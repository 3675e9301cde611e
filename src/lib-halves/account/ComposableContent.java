// Library case cut out of src/main/java/account/ComposableContent.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry (ktor-utils, StringValues) supplies it.
            case 2:
                // This kind is not composable. The invoke arguments are a String and a List,
                // passed straight to StringValuesKt.a together with flag, first and second.
                return StringValuesKt.a(flag, (StringValuesBuilder) first, (za.p_2) second, (String) composerArg, (List) changedArg);

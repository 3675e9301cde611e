// Library case cut out of src/main/java/parser/DeferredError.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry (kotlinx-datetime) supplies it.
			// Kind 0 needs arg2 as an ExpectationsHolder with an entry at index and arg3 as a
			// Failure.
			case 0: return "Can not interpret the string '" + this.arg1 + "' as " + ((Expectation)((ExpectationsHolder)this.arg2).expectations.get(this.index)).description + ": " + ((Failure)this.arg3).describe();

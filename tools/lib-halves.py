#!/usr/bin/env python3
"""Lead's tool (python3, not part of the build). Keep, verbatim, the library cases cut out of MIXED merged classes: src/lib-halves/<path>.
Pure-deletion hunks (no added line) of each MIXED file, less hunks that name Koin or app classes."""
import subprocess,csv,re,os,sys
os.chdir(subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip())
first=subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]
kinds={r['path']:r['kind'] for r in csv.DictReader(open('../shared/map/files.tsv'),delimiter='\t')}
APP=re.compile(r'\b(single|factory|viewModel|viewModelOf|singleOf|factoryOf|module)\s*[\({<]|[Kk]oin|import (app|api|com\.welnomex|account|customer|orders|pricing|inventory|documents|pelvabex|sketch)\.')
# lines that stand elsewhere in the tree now (a hunk mostly made of them was moved, not cut)
standing=set()
for f in subprocess.run(['git','ls-files','src/main/java'],capture_output=True,text=True).stdout.split():
    try: standing.update(l.strip() for l in open(f,encoding='utf-8',errors='replace') if l.strip())
    except OSError: pass
total=0; out={}
# Files (MIXED, or APP files holding library cases) whose cut hunks were read and found to be library code (add a file here only after reading them)
REVIEWED={
    'app/ui/util/AbstractValueDecoder.kt',
    'app/navigation2/LambdaDispatcher.kt',
    'app/session/state/PendingRequestTracker.kt',
    'app/modules/DispatchLambda.kt',
    'app/navigation3/ActionDispatcher.kt',
    'app/actions/KeyAndListLambda.kt',
    'app/actions/AppConfigLambda.kt',
    'app/actions/SwitchLambda.kt',
    'app/orders/api/PendingPaymentHandle.kt',
    'app/ui3/LambdaDispatcher.kt',
    'app/mapping/ValueMapper.kt',
    'app/geometry/LayoutWalker.kt',
    'app/sketch/PointerInputHandler.java',
    'app/ui/screens/FlowSink.kt',
    'app/order/ScreenContentLambda.kt',
    'app/actions/UiHelpers2.kt',
    'app/app/actions/SuspendActions.kt',
    'app/actions/DispatchLambda2.kt',
    'app/actions/CatalogListContent.kt',
    'app/actions/ComposableLambda.java',
    'app/actions/DispatchLambda.java',
    'app/network/ProviderFactory.kt',
    'app/ui/compose/ComposeLambdaWrapper.kt',
    'app/actions/ComposeActionLambda.java',
}
for path,kind in sorted(kinds.items()):
    if path not in REVIEWED: continue
    # an existing file is rewritten only when named on the command line (the tree moves on; a written file was read)
    if os.path.exists('src/lib-halves/'+path) and path not in sys.argv[1:]: continue
    p='src/main/java/'+path
    d=subprocess.run(['git','diff','-U0',first,'--',p],capture_output=True,text=True).stdout
    keep=[]
    for h in re.split(r'\n(?=@@)',d):
        if not h.startswith('@@'): continue
        lines=h.split('\n')[1:]
        if any(l.startswith('+') for l in lines): continue
        dels=[l[1:] for l in lines if l.startswith('-')]
        if sum(1 for l in dels if l.strip())<5: continue
        if any(APP.search(l) for l in dels): continue
        body=[l.strip() for l in dels if l.strip() and not l.strip().startswith(('//','*','/*','}',')'))]
        if body and sum(l in standing for l in body) > len(body)/2: continue
        keep.append('\n'.join(dels))
    if keep:
        out[path]=keep; total+=sum(1 for k in keep for l in k.split('\n') if l.strip())
for path,keep in out.items():
    dst='src/lib-halves/'+path; os.makedirs(os.path.dirname(dst),exist_ok=True)
    with open(dst,'w') as f:
        f.write('// Library cases cut out of src/main/java/%s (a merged class that held app and library code),\n'%path)
        f.write('// kept verbatim and never compiled: the real library from the registry supplies them.\n')
        f.write('\n// ...\n'.join(keep)+'\n')
print(total,'lines in',len(out),'files', file=sys.stderr)

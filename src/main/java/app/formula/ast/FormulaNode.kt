package app.formula.ast

/** A node of a parsed formula: numbers, variables, calls, brackets, operator chains and signs. */
sealed interface FormulaNode

class NumberLiteral : FormulaNode

data class VariableRef(val name: String) : FormulaNode

data class Parenthesized(val inner: FormulaNode) : FormulaNode

data class FunctionCall(val arguments: List<FormulaNode>) : FormulaNode

data class BinaryChain(val head: FormulaNode, val tail: List<FormulaNode>) : FormulaNode

data class UnaryOp(val operand: FormulaNode) : FormulaNode
